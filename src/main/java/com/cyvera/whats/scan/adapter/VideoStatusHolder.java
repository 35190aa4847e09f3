/*
 * Holds the views of one video status tile: a thumbnail, a play icon, a share icon and a download
 * label. They are looked up once when the holder is made and read through static getters.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class VideoStatusHolder extends RecyclerView.ViewHolder {
    private final ImageView shareIcon;
    private final ImageView statusImage;
    private final ImageView playIcon;
    private final TextView downloadText;

    public VideoStatusHolder(View view) {
        super(view);
        // Each id must be present in the inflated layout; a missing one leaves its field null, and
        // the getter then hands that null back.
        this.statusImage = view.findViewById(R.id.iv_status);
        this.playIcon = view.findViewById(R.id.icon_play);
        this.shareIcon = view.findViewById(R.id.iv_share);
        this.downloadText = view.findViewById(R.id.tv_download);
    }

    public static ImageView getShareIcon(VideoStatusHolder holder) {
        return holder.shareIcon;
    }

    public static ImageView getStatusImage(VideoStatusHolder holder) {
        return holder.statusImage;
    }

    public static ImageView getPlayIcon(VideoStatusHolder holder) {
        return holder.playIcon;
    }

    public static TextView getDownloadText(VideoStatusHolder holder) {
        return holder.downloadText;
    }
}
