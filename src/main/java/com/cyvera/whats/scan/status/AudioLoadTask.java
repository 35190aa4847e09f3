/*
 * Loads AudioPlayerFragment's status files in the background and then binds them to its list.
 * onPreExecute shows a progress dialog on the UI thread. doInBackground calls refreshStatusFiles
 * off that thread. onPostExecute, back on the UI thread, shows the empty view when nothing was
 * found, attaches a ResultsHandler adapter with a vertical LinearLayoutManager, and dismisses the
 * dialog.
 */
package com.cyvera.whats.scan.status;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvera.whats.scan.model.ScanResult;
import com.cyvera.whats.scan.model.ShareTarget;

public class AudioLoadTask extends AsyncTask<Integer, Void, Void> {
    public final AudioPlayerFragment owner;
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog progressDialog;

    private AudioLoadTask(AudioPlayerFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Display a progress dialog or some loading indicator
        progressDialog = new ProgressDialog(owner.getActivity());
        // The title and message come from decrypt calls.
        progressDialog.setTitle(ShareTarget.decrypt(""));
        progressDialog.setMessage(ScanResult.decrypt(""));
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Integer... integers) {
        // Load the files in the background
        AudioPlayerFragment.refreshStatusFiles(owner);

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The empty view is only ever made visible here and is never hidden again.
        if (AudioPlayerFragment.getStatusFiles(owner).size() == 0) {
            AudioPlayerFragment.getEmptyView(owner).setVisibility(View.VISIBLE);
        }

        // Update the UI with the loaded files
        ResultsHandler adapter = new ResultsHandler(owner, owner.getActivity(), AudioPlayerFragment.getStatusFiles(owner), null);
        adapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(owner.getActivity(), LinearLayoutManager.VERTICAL, false);
        AudioPlayerFragment.getRecyclerView(owner).setLayoutManager(linearLayoutManager);
        AudioPlayerFragment.getRecyclerView(owner).setAdapter(adapter);

        // Dismiss the progress dialog or loading indicator
        progressDialog.dismiss();
    }

    /**
     * The ProgressUpdater argument is ignored; the constructor only delegates to the private one.
     */
    public AudioLoadTask(AudioPlayerFragment fragment, ProgressUpdater progressUpdater) {
        this(fragment);
    }
}
