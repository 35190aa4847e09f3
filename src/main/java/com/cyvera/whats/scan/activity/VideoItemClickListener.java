/*
 * Opens ActivityShowImage for one video-adapter item, passing its title as an intent extra.
 */
package com.cyvera.whats.scan.activity;

import android.content.Intent;
import android.view.View;

import com.cyvera.whats.scan.model.Summary;

public class VideoItemClickListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final int position;

    public void onClick(View view) {

        Intent intent = new Intent(VideoAdapter.getContext(adapter), ActivityShowImage.class);
        // The item is looked up at click time by the position captured at bind time; the key comes
        // from Summary.decrypt.
        intent.putExtra(Summary.decrypt(""), VideoAdapter.getItems(adapter).get(position).getTitle());
        VideoAdapter.getContext(adapter).startActivity(intent);
    }

    public VideoItemClickListener(VideoAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }
}
