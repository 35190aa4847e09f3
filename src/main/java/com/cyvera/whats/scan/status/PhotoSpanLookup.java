/*
 * Gives the first of every ten positions all three columns and every other position one column.
 * For example, positions 0 and 10 fill their rows alone, while positions 1 to 9 form three rows of
 * three.
 */
package com.cyvera.whats.scan.status;

import androidx.recyclerview.widget.GridLayoutManager;

public class PhotoSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoListFragment fragment;

    public PhotoSpanLookup(PhotoListFragment photoListFragment) {
        fragment = photoListFragment;
    }

    // every tenth item spans the whole row
    @Override
    public int getSpanSize(int i) {
        if (i % 10 == 0) {
            return 3;
        } else {
            return 1;
        }
    }
}
