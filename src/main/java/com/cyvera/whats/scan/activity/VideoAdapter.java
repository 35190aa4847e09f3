/*
 * Shows each Document's path as a Glide-loaded thumbnail in a cell_item grid cell, with the
 * placeholder drawn until the image arrives. Tapping a cell creates a VideoItemClickListener with
 * this adapter and the row position. The static getters expose the adapter's context and list, and
 * host is a public field.
 */
package com.cyvera.whats.scan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Document;

import java.util.ArrayList;

// CleanerProfile's grid of photos; a row opens its image.
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CleanerProfile host;
    private final Context context;
    private final ArrayList<Document> items;

    public VideoAdapter(CleanerProfile host, Context context, ArrayList<Document> items) {
        this.host = host;
        this.context = context;
        this.items = items;
    }

    public static Context getContext(VideoAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<Document> getItems(VideoAdapter adapter) {
        return adapter.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(this, LayoutInflater.from(context).inflate(R.layout.cell_item, parent, false), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        // Glide ties the load to the context's lifecycle and cancels the earlier request on a
        // recycled ImageView, so fast scrolling does not leave stale images.
        Glide.with(context).load(items.get(position).getPath()).placeholder(R.drawable.placeholder).into(holder.thumbnail);
        // The listener captures the position at bind time; if items changes without a rebind, it
        // refers to whatever now sits at that index.
        holder.sendLayout.setOnClickListener(new VideoItemClickListener(this, position));
    }
}
