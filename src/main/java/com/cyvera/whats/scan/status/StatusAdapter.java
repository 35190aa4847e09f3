/*
 * Shows a list of ScanFile entries as thumbnail cells in a RecyclerView. A cell layout is chosen
 * by screen width, each thumbnail is loaded with Glide from the entry's file path, and a
 * position-keyed listener goes on each cell's send area. Two static getters let those listeners
 * reach the context and list the adapter was built with.
 */
package com.cyvera.whats.scan.status;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanFile;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HostFragment host;
    private final Context context;
    private final ArrayList<ScanFile> items;

    /**
     * The list is kept by reference, so later changes to it show up in getItemCount. The adapter
     * isn't told about them, though, unless a notify method is called.
     */
    public StatusAdapter(HostFragment host, FragmentActivity activity, ArrayList<ScanFile> items) {
        this.host = host;
        this.context = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // A smallest width of 600dp or more selects the tablet cell. Reading the host fragment's
        // resources throws an IllegalStateException if the host is not attached.
        if (host.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            view = LayoutInflater.from(this.context).inflate(R.layout.cell_item_tablet, parent, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.cell_item, parent, false);
        }
        return new VideoStatusHolder(this, view, null);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoStatusHolder videoStatusHolder = (VideoStatusHolder) viewHolder;
        // Uri.fromFile turns the stored path into a file URI, and the placeholder drawable shows
        // while Glide loads it.
        Glide.with(this.context).load(Uri.fromFile(new File(this.items.get(position).getPath()))).placeholder(R.drawable.placeholder).into(videoStatusHolder.thumbView);
        // A fresh listener is made on each bind so that it holds this binding's position. It does
        // not follow the item if the item later moves.
        videoStatusHolder.sendLayout.setOnClickListener(new OpenStatusClickListener(this, position));
    }

    public static Context getContext(StatusAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits through it change what the
     * adapter counts and binds.
     */
    public static ArrayList<ScanFile> getItems(StatusAdapter adapter) {
        return adapter.items;
    }
}
