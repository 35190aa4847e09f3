/*
 * A RecyclerView adapter over a list of ScanResult rows for AudioPlayerFragment. Each bound row
 * shows the item's name, a size text made from its date field and a play icon. Its send area gets
 * a click listener built from the adapter and the row's position. showResultInfo opens a player
 * dialog, gives its views to the owning fragment through static setters, and wires the dialog's
 * play button and seek bar to listeners bound to a path.
 */
package com.cyvera.whats.scan.status;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanResult;

import java.util.ArrayList;

// AudioPlayerFragment's rows; a row opens a player for its file.
public class ResultsHandler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AudioPlayerFragment fragment;
    private final Context context;
    private final ArrayList<ScanResult> results;

    public ResultsHandler(AudioPlayerFragment fragment, FragmentActivity activity, ArrayList<ScanResult> results, EmptyMarker marker) {
        this.fragment = fragment;
        this.context = activity;
        this.results = results;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public static ArrayList<ScanResult> getResults(ResultsHandler handler) {
        return handler.results;
    }

    // The fragment's rows carry the file's path in the size slot and its length in the date slot.
    public static void showResultInfo(ResultsHandler handler, String name, String path, String length) {
        // Each call opens a new dialog and hands that dialog's views to the fragment. The play and
        // seek listeners attached afterwards capture this call's path, so each dialog controls the
        // file it was opened for.
        Dialog dialog = FilesFragment.PlayerDialog.show(handler.context, name);
        AudioPlayerFragment owner = handler.fragment;
        AudioPlayerFragment.setDurationText(owner, dialog.findViewById(R.id.tv_name));
        AudioPlayerFragment.setTitleText(owner, dialog.findViewById(R.id.tv_time));
        AudioPlayerFragment.setPlayButton(owner, dialog.findViewById(R.id.iv_play));
        AudioPlayerFragment.setSeekBar(owner, dialog.findViewById(R.id.seek_bar));
        ((ImageView) dialog.findViewById(R.id.iv_play)).setOnClickListener(new PlayToggleClickListener(handler, path));
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setOnSeekBarChangeListener(new SeekBarListener(handler, path));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one holder type, so viewType is not consulted.
        return new AudioViewHolder(this, LayoutInflater.from(context).inflate(R.layout.cell_file, parent, false), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AudioViewHolder holder = (AudioViewHolder) viewHolder;
        ScanResult item = results.get(position);
        holder.nameView.setText(item.getName());
        holder.sizeView.setText(FilesFragment.PlayerDialog.size(context, item.getDate()));
        holder.icon.setImageResource(R.drawable.icon_play);
        // The position is captured when the row is bound, so only a rebind updates the index that
        // a click passes on after the list changes.
        holder.sendLayout.setOnClickListener(new ItemClickListener2(this, position));
    }
}
