/*
 * Loads ImageFragment's images in the background and then shows them in a 3-column grid.
 * onPreExecute shows a progress dialog. doInBackground calls loadImages off the UI thread.
 * onPostExecute reveals the empty view when the list is empty, attaches an ImageGridAdapter over
 * that list, and dismisses the dialog.
 */
package com.cyvera.whats.scan.status;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvera.whats.scan.model.Summary;

public class ImageLoadTask extends AsyncTask<Integer, Void, Void> {

    public final ImageFragment owner;
    private ProgressDialog progressDialog;

    private ImageLoadTask(ImageFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(owner.getActivity());
        // The title and message both come from Summary.decrypt.
        progressDialog.setTitle(Summary.decrypt(""));
        progressDialog.setMessage(Summary.decrypt(""));
        progressDialog.show();
    }

    @Override
    public Void doInBackground(Integer... integers) {
        // Load the images in the background
        ImageFragment.loadImages(owner);

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The empty view is only made visible here and is never hidden.
        if (ImageFragment.getItems(owner).size() == 0)
            ImageFragment.getEmptyView(owner).setVisibility(View.VISIBLE);


        // Update the UI with the loaded images
        ImageGridAdapter videoAdapter = new ImageGridAdapter(owner, owner.getActivity(), ImageFragment.getItems(owner));
        videoAdapter.notifyDataSetChanged();
        GridLayoutManager layoutManager = new GridLayoutManager(owner.getActivity(), 3);
        ImageFragment.getRecyclerView(owner).setLayoutManager(layoutManager);
        ImageFragment.getRecyclerView(owner).setAdapter(videoAdapter);

        // Dismiss the progress dialog or loading indicator
        progressDialog.dismiss();
    }

    /**
     * The EmptyMarker argument is ignored; the constructor only delegates to the private one.
     */
    public ImageLoadTask(ImageFragment fragment, EmptyMarker taskMarker) {
        this(fragment);
    }
}
