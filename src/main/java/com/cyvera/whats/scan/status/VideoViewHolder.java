/*
 * Holds the thumbnail and send area of one VideoAdapter cell. Both are looked up by id once, when
 * the holder is created.
 */
package com.cyvera.whats.scan.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public final VideoAdapter owner;
    public ImageView thumbView;
    public RelativeLayout sendLayout;

    private VideoViewHolder(VideoAdapter owner, View view) {
        super(view);

        this.owner = owner;

        sendLayout = view.findViewById(R.id.rl_send);
        thumbView = view.findViewById(R.id.iv_video_thumb);
    }

    /**
     * The EmptyMarker argument is ignored; the constructor only delegates to the private one.
     */
    public VideoViewHolder(VideoAdapter owner, View view, EmptyMarker emptyMarker) {
        this(owner, view);
    }
}
