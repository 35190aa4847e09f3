/*
 * Loads HostFragment's videos in the background and then shows them in a 3-column grid.
 * onPreExecute shows a progress dialog. doInBackground calls loadVideos off the UI thread.
 * onPostExecute reveals the empty view when there are no items, attaches a StatusAdapter over the
 * item list, and dismisses the dialog.
 */
package com.cyvera.whats.scan.status;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvera.whats.scan.model.FileInfo;
import com.cyvera.whats.scan.model.ShareTarget;

public class VideoLoadTask extends AsyncTask<Integer, Void, Void> {

    public final HostFragment owner;
    private ProgressDialog progressDialog;

    private VideoLoadTask(HostFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Display a progress dialog or some loading indicator
        progressDialog = new ProgressDialog(owner.getActivity());
        // The title and message come from decrypt calls.
        progressDialog.setTitle(FileInfo.decrypt(""));
        progressDialog.setMessage(ShareTarget.decrypt(""));
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Integer... integers) {
        // Load the videos in the background
        HostFragment.loadVideos(owner);

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The empty view is only made visible here and is never hidden.
        if (HostFragment.getItems(owner).size() == 0) {
            HostFragment.getEmptyView(owner).setVisibility(View.VISIBLE);
        }

        // Update the UI with the loaded videos
        StatusAdapter videoAdapter = new StatusAdapter(owner, owner.getActivity(), HostFragment.getItems(owner));
        videoAdapter.notifyDataSetChanged();
        GridLayoutManager layoutManager = new GridLayoutManager(owner.getActivity(), 3);
        HostFragment.getRecyclerView(owner).setLayoutManager(layoutManager);
        HostFragment.getRecyclerView(owner).setAdapter(videoAdapter);

        // Dismiss the progress dialog or loading indicator
        progressDialog.dismiss();
    }

    /**
     * The AccessMarkerB argument is ignored; the constructor only delegates to the private one.
     */
    public VideoLoadTask(HostFragment fragment, AccessMarkerB accessMarkerB) {
        this(fragment);
    }
}
