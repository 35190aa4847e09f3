/*
 * Returns 3 columns for positions divisible by ten and 1 otherwise. For example, position 20 fills
 * its row alone, and positions 21 to 29 form three rows.
 */
package com.cyvera.whats.scan.status;

import androidx.recyclerview.widget.GridLayoutManager;

public class RecentSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecentListFragment fragment;

    public RecentSpanLookup(RecentListFragment recentListFragment) {
        fragment = recentListFragment;
    }

    @Override
    public int getSpanSize(int i) {
        if (i % 10 == 0) {
            return 3;
        }
        return 1;
    }

}
