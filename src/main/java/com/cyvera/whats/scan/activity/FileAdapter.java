/*
 * Binds each ScanResult to a cell_file row that shows the name, size and date strings exactly as
 * ScanResult returns them, with the placeholder icon on every row. Every row's send area gets a
 * BackupNoopListener tied to the owning CleanerBackup, which also supplies the context used for
 * inflating.
 */
package com.cyvera.whats.scan.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanResult;

import java.util.ArrayList;

// CleanerBackup's rows: a file's name, size and date.
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final CleanerBackup backup;
    private final ArrayList<ScanResult> items;

    public FileAdapter(CleanerBackup backup, ArrayList<ScanResult> items) {
        this.backup = backup;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView requires; the holder also
        // receives this adapter.
        return new FileViewHolder(this, LayoutInflater.from(backup).inflate(R.layout.cell_file, parent, false), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        ScanResult item = items.get(position);
        // Set on every bind because holders are recycled and a reused row would otherwise keep its
        // earlier icon.
        holder.iconView.setImageResource(R.drawable.placeholder);
        holder.nameView.setText(item.getName());
        holder.sizeView.setText(item.getSize());
        holder.dateView.setText(item.getDate());
        // Each bind installs a new listener, replacing the one from the holder's previous
        // position.
        holder.sendLayout.setOnClickListener(new BackupNoopListener(backup));
    }
}
