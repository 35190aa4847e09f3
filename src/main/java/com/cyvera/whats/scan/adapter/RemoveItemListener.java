/*
 * Removes one recent item when clicked, by handing its path to RecentAdapter.removeItem.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;

public class RemoveItemListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        // The index counts from the end of the paths: position 0 is the last path.
        RecentAdapter.removeItem(this.adapter, RecentAdapter.getPaths(this.adapter).get(RecentAdapter.getPaths(this.adapter).size() - this.position - 1));
    }

    public RemoveItemListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
