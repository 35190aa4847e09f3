/*
 * Loads ImageFolderFragment's folders in the background and then shows them in a 3-column grid.
 * onPreExecute shows a progress dialog. doInBackground calls loadFolders off the UI thread.
 * onPostExecute reveals the empty view when there are no items, attaches a FileInfoAdapter over
 * the same item list, and dismisses the dialog.
 */
package com.cyvera.whats.scan.status;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvera.whats.scan.model.Folder;

public class ImageFolderLoadTask extends AsyncTask<Integer, Void, Void> {
    public final ImageFolderFragment owner;
    private ProgressDialog progressDialog;

    private ImageFolderLoadTask(ImageFolderFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Display a progress dialog or some loading indicator
        progressDialog = new ProgressDialog(owner.getActivity());
        // The title and message both come from Folder.decrypt.
        progressDialog.setTitle(Folder.decrypt(""));
        progressDialog.setMessage(Folder.decrypt(""));
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Integer... integers) {
        // Load the items in the background
        ImageFolderFragment.loadFolders(owner);

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The empty view is only made visible here and is never hidden.
        if (ImageFolderFragment.getItems(owner).size() == 0)
            ImageFolderFragment.getEmptyView(owner).setVisibility(View.VISIBLE);


        // Update the UI with the loaded items
        FileInfoAdapter adapter = new FileInfoAdapter(owner, owner.getActivity(), ImageFolderFragment.getItems(owner));
        adapter.notifyDataSetChanged();
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(owner.getActivity(), 3);
        ImageFolderFragment.getRecyclerView(owner).setLayoutManager(layoutManager);
        ImageFolderFragment.getRecyclerView(owner).setAdapter(adapter);

        // Dismiss the progress dialog or loading indicator
        progressDialog.dismiss();
    }

    /**
     * The AccessMarkerA argument is ignored; the constructor only delegates to the private one.
     */
    public ImageFolderLoadTask(ImageFolderFragment fragment, AccessMarkerA accessMarkerA) {
        this(fragment);
    }
}
