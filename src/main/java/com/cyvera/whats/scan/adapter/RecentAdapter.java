/*
 * Grid adapter over saved or recent status paths, read newest first through MediaFragment.pathAt,
 * with an ad footer at every tenth position as in MediaFragment. Non-footer rows all use the video
 * row layout; the play icon and the open and share listeners are chosen per file by
 * MediaFragment.isVideo. Rows also offer save, delete and remove. Save copies the file on a worker
 * thread and reports through DownloadCallback. Delete removes the file and its path, and remove
 * drops only the path.
 */
package com.cyvera.whats.scan.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

// The grid of saved and recent statuses: open, share, save, delete the file, or drop its row.
public class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    final Context context;
    private final ArrayList<String> paths;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecentAdapter(Context context, ArrayList<String> paths, String type) {
        this.context = context;
        this.paths = paths;
    }

    public static ArrayList<String> getPaths(RecentAdapter adapter) {
        return adapter.paths;
    }

    public static Handler getHandler(RecentAdapter adapter) {
        return adapter.handler;
    }

    public static void deleteItem(RecentAdapter adapter, String path) {
        new File(path).delete();
        removeItem(adapter, path);
    }

    /**
     * ArrayList.remove(Object) drops only the first equal path. notifyDataSetChanged rebinds every
     * row, so listeners built with old positions are replaced.
     */
    public static void removeItem(RecentAdapter adapter, String path) {
        adapter.paths.remove(path);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Same footer rule as MediaFragment: positions 0, 10, 20 and so on are footers.
        return position % 10 == 0 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.native_bottom, parent, false));
        }
        // Images and videos share the video row layout here; onBindViewHolder toggles the play
        // icon per file.
        return new VideoStatusHolder(inflater.inflate(R.layout.row_status_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            MediaFragment.bindFooter(context, FooterHolder.getFooter((FooterHolder) holder), position);
            // Ends the bind so a footer never reaches the status-row cast below.
            return;
        }
        VideoStatusHolder row = (VideoStatusHolder) holder;
        // Read once, so the save lambda below captures this exact path string rather than a
        // position.
        String path = MediaFragment.pathAt(paths, position);
        boolean video = MediaFragment.isVideo(path);
        Glide.with(context).load(path).into(VideoStatusHolder.getStatusImage(row));
        VideoStatusHolder.getPlayIcon(row).setVisibility(video ? View.VISIBLE : View.GONE);
        VideoStatusHolder.getStatusImage(row).setOnClickListener(video
                ? new OpenVideoMessageListener(this, position) : new OpenStatusViewFromMessageListener(this, position));
        VideoStatusHolder.getShareIcon(row).setOnClickListener(video
                ? new ShareVideoListener(this, position) : new ShareImageListener(this, position));
        // Unlike the other listeners, this one holds the path itself, so later list changes do not
        // alter which file it saves.
        VideoStatusHolder.getDownloadText(row).setOnClickListener(v -> save(path));
        row.itemView.findViewById(R.id.iv_delete).setOnClickListener(new DeleteItemListener(this, position));
        row.itemView.findViewById(R.id.iv_remove).setOnClickListener(new RemoveItemListener(this, position));
    }

    // Copies the file to the save folder off the main thread; a file that already is there is left as it is.
    private void save(String path) {
        File source = new File(path);
        File target = saveTarget(source);
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        // The dialog is shown before the thread starts and is handed to DownloadCallback along
        // with the source path.
        DownloadCallback callback = new DownloadCallback(this, progressDialog, path);
        // The copy runs off the main thread, and onDownloadComplete is called from this worker
        // thread, not the UI thread.
        new Thread(() -> {
            try {
                copyFile(source, target);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Sits after the try, so it runs whether the copy finished or threw.
            callback.onDownloadComplete(target.getPath());
        }).start();
    }

    // Where a status is saved: the save folder ActivityMain's scan names, under the file's own name.
    public static File saveTarget(File source) {
        // The storage root, then the StringDecoder.decrypt suffix, then the file name, with no
        // separator added between the suffix and the name.
        return new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.decrypt("") + source.getName());
    }

    public static void copyFile(File source, File target) throws IOException {
        // If source and target resolve to the same file, opening the FileOutputStream first would
        // truncate it to zero bytes before anything is read.
        if (source.getCanonicalPath().equals(target.getCanonicalPath())) {
            return;
        }
        // Try-with-resources closes both streams even when read or write throws. An existing
        // target file is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // With an 8192-byte buffer, a 20000-byte file usually arrives as reads of 8192, 8192
            // and 3616 bytes, after which read returns -1 and the loop ends.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
