/*
 * A RecyclerView adapter that shows each FileInfo as a thumbnail, which Glide loads from the
 * item's path, with a placeholder drawable until the image arrives. Each row's send area gets a
 * click listener that holds the adapter and the row's position. Static getters give other classes
 * the context and the list itself, not a copy.
 */
package com.cyvera.whats.scan.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.FileInfo;

import java.util.ArrayList;

// ImageFragment's grid of images; a row opens its image.
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ImageFragment fragment;
    private final Context context;
    private final ArrayList<FileInfo> items;

    public VideoAdapter(ImageFragment fragment, FragmentActivity activity, ArrayList<FileInfo> items, EmptyMarker marker) {
        this.fragment = fragment;
        this.context = activity;
        this.items = items;
    }

    public static Context getContext(VideoAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<FileInfo> getItems(VideoAdapter adapter) {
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
        // Glide ties the load to the context's lifecycle. When a recycled holder is rebound, the
        // new request replaces the earlier one on the same ImageView, so a stale thumbnail does
        // not land in a reused row.
        Glide.with(context).load(items.get(position).getPath()).placeholder(R.drawable.placeholder).into(holder.thumbView);
        holder.sendLayout.setOnClickListener(new ImageViewClickListener(this, position));
    }
}
