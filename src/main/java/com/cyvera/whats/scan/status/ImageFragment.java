/*
 * Lists the regular files directly inside one storage folder, whose path is the external storage
 * root plus a suffix from BuildInfo.decodeString. onCreateView inflates the list layout, keeps the
 * list and empty views, and starts one of two loader tasks, chosen by the boolean argument that
 * newInstance sets. The static helpers scan the folder into ScanFile or FileInfo rows and store
 * the result on the fragment. The static getters give other classes the fragment's lists and
 * views.
 */
package com.cyvera.whats.scan.status;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.BuildInfo;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.FileInfo;
import com.cyvera.whats.scan.model.ScanFile;

import java.io.File;
import java.util.ArrayList;

// The cleaner's second tab: the videos of its folder (CleanerVideo) or the images (CleanerImage).
public class ImageFragment extends Fragment {
    public static final String ARG_VIDEOS = "videos";
    /**
     * Set once when the fragment is constructed, so a storage root that changes later is not seen
     * by this instance.
     */
    private final String directory = Environment.getExternalStorageDirectory() + BuildInfo.decodeString("");
    private RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Both lists start empty rather than null, so the getters return a usable list before any load
     * has run.
     */
    private ArrayList<ScanFile> items = new ArrayList<>();
    private ArrayList<FileInfo> files = new ArrayList<>();

    /**
     * The flag goes in the arguments Bundle, which the framework restores when it recreates the
     * fragment; a plain field would be lost then.
     */
    public static ImageFragment newInstance(boolean videos) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_VIDEOS, videos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        recyclerView = view.findViewById(R.id.rv_item);
        emptyView = view.findViewById(R.id.tv_empty);
        // A missing arguments Bundle, as with the no-argument constructor, takes the second
        // loader, just as a false flag does.
        if (getArguments() != null && getArguments().getBoolean(ARG_VIDEOS)) {
            new ImageLoadTask(this, null).execute();
        } else {
            new LoadGridTask(this, null).execute();
        }
        return view;
    }

    // The files of a folder, as ScanFile rows.
    static ArrayList<ScanFile> listScanFiles(String directory) {
        ArrayList<ScanFile> list = new ArrayList<>();
        // listFiles returns null when the path is not a directory or cannot be read, so that case
        // gives an empty list instead of an error; the order of the entries is whatever the file
        // system returns, not sorted.
        File[] found = new File(directory).listFiles();
        if (found != null) {
            for (File file : found) {
                // Only regular files are kept. Subfolders are skipped, not entered, so files
                // nested below the folder never appear.
                if (file.isFile()) {
                    list.add(new ScanFile(file.getAbsolutePath(), file.getName(), false));
                }
            }
        }
        return list;
    }

    // The files of a folder, as FileInfo rows named by their path.
    static ArrayList<FileInfo> listFileInfos(String directory) {
        ArrayList<FileInfo> list = new ArrayList<>();
        for (ScanFile file : listScanFiles(directory)) {
            // The path fills both the first and second FileInfo fields, so a file such as /x/a.jpg
            // gives /x/a.jpg twice, never the bare name a.jpg.
            list.add(new FileInfo(file.getPath(), file.getPath(), false));
        }
        return list;
    }

    public static void loadImages(ImageFragment fragment) {
        // Assigns a new list rather than filling the old one, so an adapter that still holds the
        // previous list does not see these rows.
        fragment.items = listScanFiles(fragment.directory);
    }

    public static void loadFiles(ImageFragment fragment) {
        fragment.files = listFileInfos(fragment.directory);
    }

    public static ArrayList<ScanFile> getItems(ImageFragment fragment) {
        return fragment.items;
    }

    public static ArrayList<FileInfo> getFiles(ImageFragment fragment) {
        return fragment.files;
    }

    public static TextView getEmptyView(ImageFragment fragment) {
        return fragment.emptyView;
    }

    public static RecyclerView getRecyclerView(ImageFragment fragment) {
        return fragment.recyclerView;
    }
}
