/*
 * Inflates fragment_item, keeps its RecyclerView and empty-text view, and starts a VideoLoadTask.
 * The static methods let that task run the listing and read the results and the views. loadVideos
 * fills items by listing a folder under external storage with ImageFragment.listScanFiles. It
 * replaces the list instead of adding to it.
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

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanFile;
import com.cyvera.whats.scan.model.Summary;

import java.util.ArrayList;

// The cleaner's first video tab: the videos of its folder.
public class HostFragment extends Fragment {
    /**
     * Built when the fragment object is constructed: the Summary.decrypt suffix is appended to the
     * storage root with no separator added.
     */
    private final String directory = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Starts as an empty list, so getItems never returns null before the load finishes.
     */
    private ArrayList<ScanFile> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        recyclerView = view.findViewById(R.id.rv_item);
        emptyView = view.findViewById(R.id.tv_empty);
        // The views are found before the task starts, so the getters return them rather than null.
        new VideoLoadTask(this, null).execute();
        return view;
    }

    public static void loadVideos(HostFragment fragment) {
        // The field is reassigned, so an adapter built on the earlier list does not see the new
        // items.
        fragment.items = ImageFragment.listScanFiles(fragment.directory);
    }

    public static ArrayList<ScanFile> getItems(HostFragment fragment) {
        return fragment.items;
    }

    public static TextView getEmptyView(HostFragment fragment) {
        return fragment.emptyView;
    }

    public static RecyclerView getRecyclerView(HostFragment fragment) {
        return fragment.recyclerView;
    }
}
