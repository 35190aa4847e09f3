/*
 * Loads ImageFragment's files on a background thread while a progress dialog shows, then displays
 * them in a three-column grid. onPreExecute and onPostExecute run on the UI thread and
 * doInBackground runs off it. Both UI callbacks read fragment.getActivity, so the fragment should
 * stay attached for the whole run.
 */
package com.cyvera.whats.scan.status;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.model.ScanFile;

public class LoadGridTask extends AsyncTask<Integer, Void, Void> {
    private ProgressDialog progressDialog;
    public final ImageFragment fragment;

    private LoadGridTask(ImageFragment imageFragment) {
        fragment = imageFragment;
    }

    /**
     * The EmptyMarker argument is ignored; this delegates to the private constructor.
     */
    public LoadGridTask(ImageFragment imageFragment, EmptyMarker emptyMarker) {
        this(imageFragment);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setTitle(ScanFile.decrypt(""));
        progressDialog.setMessage(AppPrefs.decodeString(""));
        progressDialog.show();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // getFiles must not return null. With an empty list the empty view shows, but the adapter
        // is still attached with zero cells.
        if (ImageFragment.getFiles(fragment).size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter gets the same list that loadFiles just filled, not a copy made here.
        VideoAdapter gridAdapter = new VideoAdapter(fragment, fragment.getActivity(), ImageFragment.getFiles(fragment), null);
        gridAdapter.notifyDataSetChanged();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getActivity(), 3);
        ImageFragment.getRecyclerView(fragment).setLayoutManager(gridLayoutManager);
        ImageFragment.getRecyclerView(fragment).setAdapter(gridAdapter);
        // The dialog is dismissed only after the grid is attached, so it covers the whole load.
        progressDialog.dismiss();
    }

    @Override
    public Void doInBackground(Integer... integers) {
        ImageFragment.loadFiles(fragment);
        return null;
    }
}
