/*
 * Deletes one recent item when its row is clicked, by handing the item's path to
 * RecentAdapter.deleteItem.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;

public class DeleteItemListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    public DeleteItemListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rows count from the end of the path list: with 5 paths, position 0 gives index 5 - 0 - 1
        // = 4, the last path.
        RecentAdapter.deleteItem(this.adapter, RecentAdapter.getPaths(this.adapter).get(RecentAdapter.getPaths(this.adapter).size() - this.position - 1));
    }
}
