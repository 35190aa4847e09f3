/*
 * Adapter for audio rows: each ScanResult becomes a cell_file row with its name, a size text and a
 * play icon. Tapping a row creates an ItemClickListener with the position. openFile shows a player
 * dialog and hands its name, time, play and seek views to the AudioListFragment, so that fragment
 * holds the views of the open dialog. It then wires play and seek listeners to the given path. The
 * nested PlayerDialog builds the dialog and formats byte counts.
 */
package com.cyvera.whats.scan.status;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanResult;

import java.util.ArrayList;

// AudioListFragment's rows; a row opens a player for its file.
public class FilesFragment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AudioListFragment audioFragment;
    private final Context context;
    private final ArrayList<ScanResult> items;

    public FilesFragment(AudioListFragment audioFragment, FragmentActivity activity, ArrayList<ScanResult> items, EmptyMarker marker) {
        this.audioFragment = audioFragment;
        this.context = activity;
        this.items = items;
    }

    public static ArrayList<ScanResult> getItems(FilesFragment adapter) {
        return adapter.items;
    }

    // The fragment's rows carry the file's path in the size slot and its length in the date slot.
    public static void openFile(FilesFragment adapter, String name, String path) {
        // show sets the dialog's content view, so the findViewById calls below find its views.
        Dialog dialog = PlayerDialog.show(adapter.context, name);
        AudioListFragment fragment = adapter.audioFragment;
        // These setters store the newest dialog's views in the fragment, replacing those of any
        // dialog opened before.
        AudioListFragment.setNameView(fragment, dialog.findViewById(R.id.tv_name));
        AudioListFragment.setTimeView(fragment, dialog.findViewById(R.id.tv_time));
        AudioListFragment.setPlayButton(fragment, dialog.findViewById(R.id.iv_play));
        AudioListFragment.setSeekBar(fragment, dialog.findViewById(R.id.seek_bar));
        ((ImageView) dialog.findViewById(R.id.iv_play)).setOnClickListener(new PlayClickListener(adapter, path));
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setOnSeekBarChangeListener(new PlayerSeekListener(adapter, path));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(this, LayoutInflater.from(context).inflate(R.layout.cell_file, parent, false), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        ScanResult item = items.get(position);
        holder.nameView.setText(item.getName());
        // getDate is formatted as a byte count. A value that is not a whole number, including
        // null, shows as an empty size.
        holder.sizeView.setText(PlayerDialog.size(context, item.getDate()));
        // Set on every bind, so recycled rows always show the play icon.
        holder.icon.setImageResource(R.drawable.icon_play);
        holder.sendLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    // The small player both audio tabs open: the file's name, the time, a play button and a seek bar.
    static final class PlayerDialog {
        static Dialog show(Context context, String name) {
            // A new Dialog is built on each call, so each opened file gets its own player.
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_player);
            ((TextView) dialog.findViewById(R.id.tv_name)).setText(name);
            ((TextView) dialog.findViewById(R.id.tv_time)).setText(name);
            dialog.show();
            return dialog;
        }

        static String size(Context context, String bytes) {
            try {
                // formatShortFileSize picks the unit, so "1500000" becomes a short text around 1.5
                // MB; the unit base depends on the platform.
                return Formatter.formatShortFileSize(context, Long.parseLong(bytes));
            } catch (NumberFormatException e) {
                return "";
            }
        }
    }
}
