/*
 * Caches the send layout and thumbnail views of one ImageGridAdapter cell, so each is looked up
 * once per inflated view. The public constructor ignores its EmptyMarker and delegates.
 * findViewById gives null if the layout lacks either id.
 */
package com.cyvera.whats.scan.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class VideoThumbHolder extends RecyclerView.ViewHolder {
    public RelativeLayout sendLayout;
    public ImageView thumbView;
    public final ImageGridAdapter adapter;

    private VideoThumbHolder(ImageGridAdapter imageGridAdapter, View view) {
        super(view);
        adapter = imageGridAdapter;
        sendLayout = view.findViewById(R.id.rl_send);
        thumbView = view.findViewById(R.id.iv_video_thumb);
    }

    public VideoThumbHolder(ImageGridAdapter imageGridAdapter, View view, EmptyMarker marker) {
        this(imageGridAdapter, view);
    }
}
