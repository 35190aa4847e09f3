/*
 * Adapter that shows a list of image paths in reverse order, last path first, each in a
 * row_status_image row with the play icon hidden. Unlike MediaFragment it has no ad footers and no
 * type check: Glide loads every path as an image. Tapping an image creates an
 * OpenStatusViewAdapterListener with this adapter and the row position. The static getContext
 * exposes the adapter's context.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvera.whats.scan.R;

import java.util.ArrayList;

// A grid of status images whose rows open them in ActivityStatusView.
public class ViewerFragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> paths;

    public ViewerFragment(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public static Context getContext(ViewerFragment owner) {
        return owner.context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusShareHolder(LayoutInflater.from(context).inflate(R.layout.row_status_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusShareHolder row = (StatusShareHolder) holder;
        // Reversed read: with 3 paths, position 0 shows paths.get(2).
        Glide.with(context).load(MediaFragment.pathAt(paths, position)).into(StatusShareHolder.getStatusImage(row));
        // The row layout is shared with MediaFragment's image rows, and the icon is hidden again
        // on every bind.
        StatusShareHolder.getPlayIcon(row).setVisibility(View.GONE);
        // The listener gets the row position, not the list index; the two differ because of the
        // reversed order.
        StatusShareHolder.getStatusImage(row).setOnClickListener(new OpenStatusViewAdapterListener(this, position));
    }
}
