/*
 * Caches the send layout and thumbnail views of one StatusAdapter cell, so each is looked up once
 * per inflated view. The public constructor ignores its EmptyMarker and delegates. findViewById
 * gives null if the layout lacks either id.
 */
package com.cyvera.whats.scan.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class VideoStatusHolder extends RecyclerView.ViewHolder {
    public RelativeLayout sendLayout;
    public ImageView thumbView;
    public final StatusAdapter adapter;

    private VideoStatusHolder(StatusAdapter statusAdapter, View view) {
        super(view);
        adapter = statusAdapter;
        sendLayout = view.findViewById(R.id.rl_send);
        thumbView = view.findViewById(R.id.iv_video_thumb);
    }

    public VideoStatusHolder(StatusAdapter statusAdapter, View view, EmptyMarker marker) {
        this(statusAdapter, view);
    }
}
