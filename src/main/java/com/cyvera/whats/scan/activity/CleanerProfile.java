/*
 * Sets up an empty three-column grid over the items list through CleanerBackup.showList, then
 * starts ProfileLoadTask. loadMedia refills items from the top-level files of the folder. A delete
 * icon, shown only here, opens a dialog. The dialog offers to delete every file listed when it
 * opens, through DeleteFilesListener with a DeleteOwner for this screen.
 */
package com.cyvera.whats.scan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Document;
import com.cyvera.whats.scan.model.Summary;

import java.io.File;
import java.util.ArrayList;

// The cleaner's profile photos, loaded by ProfileLoadTask; all of them can be deleted at once.
public class CleanerProfile extends AppCompatActivity {
    private final String directory = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    /**
     * The same list object is given to VideoAdapter and refilled by loadMedia.
     */
    public ArrayList<Document> items = new ArrayList<>();
    public TextView emptyView;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = CleanerBackup.showList(this, "Profile photos", new ProfileBackListener(this),
                new VideoAdapter(this, this, items), new GridLayoutManager(this, 3));
        emptyView = findViewById(R.id.tv_empty);
        // showList saw an empty list before loading began, so the empty text is hidden here, so
        // that it is not shown while loading.
        emptyView.setVisibility(View.GONE);
        View deleteAll = findViewById(R.id.iv_delete);
        deleteAll.setVisibility(View.VISIBLE);
        deleteAll.setOnClickListener(v -> showDeleteDialog());
        // The task is given this screen and null.
        new ProfileLoadTask(this, null).execute();
    }

    public static void loadMedia(CleanerProfile profile) {
        ArrayList<Document> found = new ArrayList<>();
        File[] files = new File(profile.directory).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // Each file's absolute path is passed as both of the first two arguments.
                    found.add(new Document(file.getAbsolutePath(), file.getAbsolutePath(), false));
                }
            }
        }
        // clear and addAll change the list in place instead of replacing it, so the reference
        // handed to VideoAdapter keeps seeing the rows.
        profile.items.clear();
        profile.items.addAll(found);
    }

    private void showDeleteDialog() {
        // The dialog works on a snapshot of the rows as they are when it opens.
        ArrayList<File> files = new ArrayList<>();
        for (Document item : items) {
            files.add(new File(item.getPath()));
        }
        DeleteOwner owner = new DeleteOwner(this);
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        dialog.setContentView(R.layout.cell_dailog);
        ((TextView) dialog.findViewById(R.id.tv_dailog)).setText("Delete all " + files.size() + " profile photos?");
        // The first button only dismisses the dialog.
        dialog.findViewById(R.id.tv_button1).setOnClickListener(new DialogDismissListener(owner, dialog));
        DeleteFilesListener delete = new DeleteFilesListener(owner, files);
        // The second button deletes first, then dismisses.
        dialog.findViewById(R.id.tv_button2).setOnClickListener(v -> {
            delete.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }
}
