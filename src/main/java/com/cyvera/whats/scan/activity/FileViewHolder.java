/*
 * Holds the views of one file row (icon, name, size, date and a send area) for a RecyclerView,
 * along with the FileAdapter that created it. The view lookups happen once, when the holder is
 * made, and the fields stay public so the adapter can fill them in later.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.status.EmptyMarker;

public class FileViewHolder extends RecyclerView.ViewHolder {
    public final FileAdapter adapter;
    public ImageView iconView;
    public TextView nameView;
    public TextView sizeView;
    public TextView dateView;
    public RelativeLayout sendLayout;

    private FileViewHolder(FileAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.iconView = view.findViewById(R.id.iv_icon);
        this.nameView = view.findViewById(R.id.tv_name);
        this.sizeView = view.findViewById(R.id.tv_size);
        this.dateView = view.findViewById(R.id.tv_date);
        this.sendLayout = view.findViewById(R.id.rl_send);
    }

    /**
     * Passes straight to the private constructor, which looks up every view by id.
     */
    public FileViewHolder(FileAdapter adapter, View view, EmptyMarker access) {
        this(adapter, view);
    }
}
