/*
 * Opens ActivityShowImage for one folder item, passing the item's name as an intent extra.
 */
package com.cyvera.whats.scan.activity;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.model.Folder;

public class ImageItemClickListener implements View.OnClickListener {

    public final ImageAdapter adapter;
    public final int position;

    public void onClick(View view) {

        Intent intent = new Intent(ImageAdapter.getContext(adapter), ActivityShowImage.class);
        // The extra key comes from Folder.decrypt; ActivityShowImage must read the same key.
        intent.putExtra(Folder.decrypt(""), ImageAdapter.getItems(adapter).get(position).getName());
        ImageAdapter.getContext(adapter).startActivity(intent);
    }

    public ImageItemClickListener(ImageAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }
}
