/*
 * A RecyclerView adapter over Summary items, whose rows come from the cell_file layout. Each bound
 * row gets a play icon with an AudioToggleListener carrying the item's thumbnail value, and a send
 * area with an AudioItemClickListener carrying the row position. voice is the owning CleanerVoice,
 * used both as the inflation context and as the dialog owner.
 */
package com.cyvera.whats.scan.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Summary;

import java.util.ArrayList;

// CleanerVoice's rows: a voice note's name and date, with a play button.
public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CleanerVoice voice;
    private final ArrayList<Summary> items;

    public AudioAdapter(CleanerVoice voice, ArrayList<Summary> items) {
        this.voice = voice;
        this.items = items;
    }

    /**
     * Static access to the row list for the listener classes.
     */
    public static ArrayList<Summary> getItems(AudioAdapter adapter) {
        return adapter.items;
    }

    // Shows a voice note's name and date.
    public static void openAudio(AudioAdapter adapter, String title, String date) {
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(adapter.voice).setTitle(title).setMessage(date).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(voice).inflate(R.layout.cell_file, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        Summary item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.tv_date)).setText(item.getDate());
        ImageView play = row.findViewById(R.id.iv_icon);
        play.setImageResource(R.drawable.icon_play);
        // A new listener is made on every bind, so a recycled row always points at its current
        // item.
        play.setOnClickListener(new AudioToggleListener(this, item.getThumbnail()));
        // The listener keeps the position as it was at bind time.
        row.findViewById(R.id.rl_send).setOnClickListener(new AudioItemClickListener(this, position));
    }
}
