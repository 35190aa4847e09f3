/*
 * Lists the plain files directly inside one folder under external storage and passes them to
 * CleanerBackup.showList as a three-column image grid titled Wallpapers, with a back listener.
 * Subfolders are skipped.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvera.whats.scan.model.Folder;
import com.cyvera.whats.scan.model.Summary;

import java.io.File;
import java.util.ArrayList;

// The cleaner's wallpapers; a row opens its image.
public class CleanerWallpaper extends AppCompatActivity {
    /**
     * Built when the activity object is constructed: the Summary.decrypt suffix is appended to the
     * storage root, and no separator is added here.
     */
    private final String directory = Environment.getExternalStorageDirectory() + Summary.decrypt("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Folder> items = new ArrayList<>();
        // listFiles returns null when the path is missing, is not a directory or cannot be read,
        // so the check below leaves the grid empty instead of throwing.
        File[] files = new File(directory).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // The same absolute path fills both of the first two Folder arguments.
                    items.add(new Folder(file.getAbsolutePath(), file.getAbsolutePath(), false));
                }
            }
        }
        CleanerBackup.showList(this, "Wallpapers", new WallpaperBackListener(this),
                new ImageAdapter(this, this, items), new GridLayoutManager(this, 3));
    }
}
