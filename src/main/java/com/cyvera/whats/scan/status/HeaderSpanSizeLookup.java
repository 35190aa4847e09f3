/*
 * Gives grid positions 0, 10, 20 and so on 3 spans and every other position 1; for example,
 * position 10 gets 3 and position 11 gets 1.
 */
package com.cyvera.whats.scan.status;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StatusFragment owner;

    public HeaderSpanSizeLookup(StatusFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public int getSpanSize(int position) {
        return position % 10 == 0 ? 3 : 1;
    }
}
