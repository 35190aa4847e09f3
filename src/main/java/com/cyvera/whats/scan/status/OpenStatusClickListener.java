/*
 * On click, opens ActivityVideoStatus for the item at the position captured when this listener was
 * made. It passes that item's path plus two fixed extras whose keys and values come from
 * FileInfo.decrypt. If the list shrinks after binding, a stale position can throw
 * IndexOutOfBoundsException.
 */
package com.cyvera.whats.scan.status;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityVideoStatus;
import com.cyvera.whats.scan.model.FileInfo;

public class OpenStatusClickListener implements View.OnClickListener {
    public final int position;
    public final StatusAdapter adapter;

    public OpenStatusClickListener(StatusAdapter statusAdapter, int position) {
        adapter = statusAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(StatusAdapter.getContext(adapter), ActivityVideoStatus.class);
        intent.putExtra(FileInfo.decrypt(""), StatusAdapter.getItems(adapter).get(position).getPath());
        intent.putExtra(FileInfo.decrypt(""), FileInfo.decrypt(""));
        intent.putExtra(FileInfo.decrypt(""), FileInfo.decrypt(""));
        StatusAdapter.getContext(adapter).startActivity(intent);
    }
}
