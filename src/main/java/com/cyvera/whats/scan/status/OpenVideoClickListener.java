/*
 * On click, opens ActivityVideoStatus with the path of the ImageGridAdapter item at the stored
 * position. It adds two fixed extras whose keys and values come from Summary.decrypt. If the list
 * shrinks after binding, a stale position can throw IndexOutOfBoundsException.
 */
package com.cyvera.whats.scan.status;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.activity.ActivityVideoStatus;
import com.cyvera.whats.scan.model.Summary;

public class OpenVideoClickListener implements View.OnClickListener {
    public final int position;
    public final ImageGridAdapter adapter;

    public OpenVideoClickListener(ImageGridAdapter imageGridAdapter, int position) {
        adapter = imageGridAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(ImageGridAdapter.getContext(adapter), ActivityVideoStatus.class);
        intent.putExtra(Summary.decrypt(""), ImageGridAdapter.getItems(adapter).get(position).getPath());
        intent.putExtra(Summary.decrypt(""), Summary.decrypt(""));
        intent.putExtra(Summary.decrypt(""), Summary.decrypt(""));
        ImageGridAdapter.getContext(adapter).startActivity(intent);
    }
}
