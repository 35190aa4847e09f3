/*
 * Loads AudioListFragment's files on a background thread while a progress dialog shows, then lists
 * them vertically. doInBackground calls refreshFilesFor. onPostExecute, on the UI thread, shows
 * the empty view for an empty list, attaches a FilesFragment adapter over the same list, and
 * dismisses the dialog.
 */
package com.cyvera.whats.scan.status;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvera.whats.scan.model.Document;

public class LoadListTask extends AsyncTask<Integer, Void, Void> {
    private ProgressDialog progressDialog;
    public final AudioListFragment fragment;

    private LoadListTask(AudioListFragment audioListFragment) {
        fragment = audioListFragment;
    }

    /**
     * The EmptyMarker argument is ignored; this delegates to the private constructor.
     */
    public LoadListTask(AudioListFragment audioListFragment, EmptyMarker marker) {
        this(audioListFragment);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setTitle(Document.decrypt(""));
        progressDialog.setMessage(Document.decrypt(""));
        progressDialog.show();
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // getFiles must not return null. An empty list still gets an attached adapter, just with
        // no rows.
        if (AudioListFragment.getFiles(fragment).size() == 0) {
            AudioListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        }
        FilesFragment listAdapter = new FilesFragment(fragment, fragment.getActivity(), AudioListFragment.getFiles(fragment), null);
        listAdapter.notifyDataSetChanged();
        // Uses a vertical, non-reversed LinearLayoutManager, so the first file appears at the top.
        AudioListFragment.getRecyclerView(fragment).setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
        AudioListFragment.getRecyclerView(fragment).setAdapter(listAdapter);
        progressDialog.dismiss();
    }

    @Override
    public Void doInBackground(Integer... integers) {
        AudioListFragment.refreshFilesFor(fragment);
        return null;
    }
}
