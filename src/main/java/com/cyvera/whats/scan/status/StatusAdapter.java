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

    public StatusAdapter(HostFragment dashboardFragment, FragmentActivity fragmentActivity, ArrayList<ScanFile> arrayList) {
        this.host = dashboardFragment;
        this.context = fragmentActivity;
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        if (host.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.cell_item_tablet, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.cell_item, viewGroup, false);
        }
        return new VideoStatusHolder(this, inflate, null);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoStatusHolder videoStatusHolder = (VideoStatusHolder) viewHolder;
        Glide.with(this.context).load(Uri.fromFile(new File(this.items.get(i).getPath()))).placeholder(R.drawable.placeholder).into(videoStatusHolder.thumbView);
        videoStatusHolder.sendLayout.setOnClickListener(new OpenStatusClickListener(this, i));
    }

    public static Context getContext(StatusAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<ScanFile> getItems(StatusAdapter adapter) {
        return adapter.items;
    }
}
