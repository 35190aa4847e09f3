/*
 * Returns 3 columns for positions divisible by ten and 1 otherwise. For example, 0 and 10 fill
 * their rows alone, and 1 to 9 form three rows of three.
 */
package com.cyvera.whats.scan.status;

import androidx.recyclerview.widget.GridLayoutManager;

public class StatusSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final StatusListFragment fragment;

    @Override
    public int getSpanSize(int i) {
        if (i % 10 == 0) {
            return 3;
        }
        return 1;
    }

    public StatusSpanLookup(StatusListFragment statusListFragment) {
        fragment = statusListFragment;
    }
}
