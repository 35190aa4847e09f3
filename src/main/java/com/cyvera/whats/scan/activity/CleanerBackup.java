/*
 * Lists the files found directly in one folder under external storage as ScanResult rows, each
 * with name, absolute path, modified date and short size. showList is the shared setup used by
 * this screen, CleanerProfile and CleanerVoice: it inflates activity_cleaner_list, sets the title
 * and back handler, and attaches the adapter. It returns the RecyclerView for callers that fill it
 * later.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.BuildInfo;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanResult;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

// The cleaner's backup files.
public class CleanerBackup extends AppCompatActivity {
    /**
     * The external storage root plus a suffix from BuildInfo.decodeString.
     */
    private final String directory = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ScanResult> items = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty and the empty text shows.
        File[] files = new File(directory).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped, so only top-level files are listed.
                if (file.isFile()) {
                    items.add(new ScanResult(file.getName(), file.getAbsolutePath(),
                            DateFormat.getDateTimeInstance().format(new Date(file.lastModified())),
                            Formatter.formatShortFileSize(this, file.length())));
                }
            }
        }
        showList(this, "Backups", new BackupBackListener(this), new FileAdapter(this, items), new LinearLayoutManager(this));
    }

    // A cleaner screen's list on the layout activity_cleaner_list, with its empty text when it has no rows.
    static RecyclerView showList(AppCompatActivity activity, String title, View.OnClickListener back,
                                 RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The layout is set first, because every findViewById below depends on it.
        activity.setContentView(R.layout.activity_cleaner_list);
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(back);
        // This is decided once, from the count at setup; later changes to the adapter do not
        // update it.
        activity.findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = activity.findViewById(R.id.rv_item);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
