/*
 * Holds the views of one ResultsHandler row: icon, name, size, date and the send area. Each view
 * is looked up by id once, when the holder is created, so binding a row needs no further lookups.
 */
package com.cyvera.whats.scan.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class AudioViewHolder extends RecyclerView.ViewHolder {
    public final ResultsHandler owner;
    public TextView nameView, dateView, sizeView;
    public RelativeLayout sendLayout;
    public ImageView icon;

    private AudioViewHolder(ResultsHandler owner, View view) {
        super(view);

        this.owner = owner;

        icon = view.findViewById(R.id.iv_icon);
        nameView = view.findViewById(R.id.tv_name);
        sizeView = view.findViewById(R.id.tv_size);
        dateView = view.findViewById(R.id.tv_date);
        sendLayout = view.findViewById(R.id.rl_send);
    }

    /**
     * The ProgressUpdater argument is ignored; the constructor only delegates to the private one.
     */
    public AudioViewHolder(ResultsHandler owner, View view, ProgressUpdater progressUpdater) {
        this(owner, view);
    }
}
