/*
 * Recycler adapter that shows the wallpaper screen's folders as thumbnails. onCreateViewHolder
 * picks a tablet or phone cell layout by a smallest width of 600dp. onBindViewHolder loads each
 * item's name through Glide and wires an ImageItemClickListener for that row. The static getters
 * let that listener reach the context and list.
 */
package com.cyvera.whats.scan.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Folder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The screen whose resources decide the cell layout; the context field is used for inflating
     * and image loading.
     */
    public final CleanerWallpaper host;
    /**
     * Held by reference, not copied, so changes made by the caller show up after a notify call.
     */
    private final ArrayList<Folder> items;

    private final Context context;


    public ImageAdapter(CleanerWallpaper host, FragmentActivity context, ArrayList<Folder> items) {

        this.host = host;
        this.context = context;
        this.items = items;
    }

    /**
     * Static accessor used by ImageItemClickListener to start the image viewer.
     */
    public static Context getContext(ImageAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<Folder> getItems(ImageAdapter adapter) {
        return adapter.items;
    }

    public int getItemCount() {
        return items.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView;
        Configuration configuration = host.getResources().getConfiguration();

        // At a smallest width of 600dp the tablet cell is used; for example, a 411dp phone gets
        // cell_item.
        if (configuration.smallestScreenWidthDp >= 600) {
            rowView = LayoutInflater.from(context).inflate(R.layout.cell_item_tablet, parent, false);

        } else {

            rowView = LayoutInflater.from(context).inflate(R.layout.cell_item, parent, false);
        }

        // The listener argument is null because the holder's public constructor does not read it.
        return new ImageViewHolder(this, rowView, null);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        // The item's name is passed to Glide as the source to load; the placeholder shows until it
        // loads or if loading fails.
        Glide.with(context).load(items.get(position).getName()).placeholder(R.drawable.placeholder).into(viewHolder.thumbnail);
        // A new listener is set on each bind, because recycled holders would otherwise keep the
        // position of an earlier row.
        viewHolder.sendLayout.setOnClickListener(new ImageItemClickListener(this, position));
    }
}
