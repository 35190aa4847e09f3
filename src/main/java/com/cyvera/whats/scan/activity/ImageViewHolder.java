/*
 * Holds the send area and thumbnail views of one wallpaper cell.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout sendLayout;
    public ImageView thumbnail;
    public final ImageAdapter adapter;


    private ImageViewHolder(final ImageAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        // Both ids must exist in cell_item and cell_item_tablet, since either layout may be
        // inflated.
        sendLayout = view.findViewById(R.id.rl_send);
        thumbnail = view.findViewById(R.id.iv_video_thumb);

    }

    /**
     * The public entry point delegates to the private constructor; the listener argument is not
     * read.
     */
    public ImageViewHolder(ImageAdapter adapter, View view, WallpaperBackListener unused) {
        this(adapter, view);
    }
}
