/*
 * Holds the views of one status tile that can be shared: the status image, a play icon and a share
 * label. Adapters reach them through static getters, since the fields are private.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class StatusShareHolder extends RecyclerView.ViewHolder {
    private final ImageView statusImage;
    private final ImageView playIcon;
    private final TextView shareText;

    public StatusShareHolder(View view) {
        super(view);
        this.statusImage = view.findViewById(R.id.iv_status);
        // The play icon and share label are found in the same layout as the image, so each layout
        // that uses this holder must define all three ids.
        this.playIcon = view.findViewById(R.id.icon_play);
        this.shareText = view.findViewById(R.id.tv_share);
    }

    public static ImageView getStatusImage(StatusShareHolder holder) {
        return holder.statusImage;
    }

    public static ImageView getPlayIcon(StatusShareHolder holder) {
        return holder.playIcon;
    }

    public static TextView getShareText(StatusShareHolder holder) {
        return holder.shareText;
    }
}
