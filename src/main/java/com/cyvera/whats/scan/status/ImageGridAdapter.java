/*
 * Adapter for ImageFragment's grid of ScanFile items. Each cell is inflated from a phone or tablet
 * layout, has its image loaded from the item's path by Glide with a placeholder shown until the
 * load finishes, and sends clicks on its send area to an OpenVideoClickListener for that position.
 */
package com.cyvera.whats.scan.status;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanFile;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list ImageLoadTask takes from ImageFragment; the adapter stores the list it
     * is given.
     */
    private final ArrayList<ScanFile> items;
    private final Context context;
    public final ImageFragment fragment;

    public ImageGridAdapter(ImageFragment fragment, FragmentActivity activity, ArrayList<ScanFile> files) {
        this.fragment = fragment;
        this.context = activity;
        this.items = files;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view;


        // A smallest width of 600dp or more selects the tablet cell layout.
        if (fragment.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            view = LayoutInflater.from(context).inflate(R.layout.cell_item_tablet, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.cell_item, viewGroup, false);
        }

        // onBindViewHolder casts every holder to VideoThumbHolder, so the two methods must create
        // and expect the same holder type.
        return new VideoThumbHolder(this, view, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VideoThumbHolder holder = (VideoThumbHolder) viewHolder;

        // Builds a file URI from the item's path.
        Uri uri = Uri.fromFile(new File(items.get(position).getPath()));

        Glide.with(context).load(uri).placeholder(R.drawable.placeholder).into(holder.thumbView);

        holder.sendLayout.setOnClickListener(new OpenVideoClickListener(this, position));
    }

    /**
     * Static accessors that let the package's click listeners reach the context and the item list.
     */
    public static Context getContext(ImageGridAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<ScanFile> getItems(ImageGridAdapter adapter) {
        return adapter.items;
    }
}
