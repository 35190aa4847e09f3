/*
 * Holds the send area and thumbnail views of one cell built by VideoAdapter.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout sendLayout;
    public ImageView thumbnail;
    public final VideoAdapter adapter;


    private VideoViewHolder(final VideoAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        // The same ids as in ImageViewHolder, so both adapters need cell layouts that contain
        // rl_send and iv_video_thumb.
        sendLayout = view.findViewById(R.id.rl_send);
        thumbnail = view.findViewById(R.id.iv_video_thumb);
    }

    /**
     * The public entry point delegates to the private constructor; the listener argument is not
     * read.
     */
    public VideoViewHolder(VideoAdapter adapter, View view, ProfileBackListener unused) {
        this(adapter, view);
    }
}
