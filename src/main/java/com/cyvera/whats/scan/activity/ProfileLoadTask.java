/*
 * Loads the profile screen's media in the background behind a progress dialog. It then shows the
 * items in a three-column grid, or the empty view when none are found. onPreExecute creates the
 * dialog, doInBackground calls CleanerProfile.loadMedia, and onPostExecute builds the adapter and
 * dismisses the dialog.
 */
package com.cyvera.whats.scan.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvera.whats.scan.model.ShareTarget;

public class ProfileLoadTask extends AsyncTask<Integer, Void, Void> {

    public final CleanerProfile profile;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it relies on the task being
     * started through execute.
     */
    private ProgressDialog progress;

    public void onPreExecute() {

        super.onPreExecute();
        this.progress = new ProgressDialog(profile);
        progress.setTitle(ShareTarget.decrypt(""));
        progress.setMessage(ShareTarget.decrypt(""));
        this.progress.show();
    }

    public void onPostExecute(Void aVoid) {

        super.onPostExecute(aVoid);

        // An empty list shows the empty view, but a grid with no cells is still attached below.
        if (profile.items.size() == 0) {

            profile.emptyView.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on each run over the same items list, replacing any adapter set
        // before.
        VideoAdapter adapter = new VideoAdapter(profile, profile, profile.items);
        adapter.notifyDataSetChanged();
        GridLayoutManager layoutManager = new GridLayoutManager(profile, 3);
        profile.recyclerView.setLayoutManager(layoutManager);
        profile.recyclerView.setAdapter(adapter);
        progress.dismiss();
    }

    /**
     * Runs off the main thread, so loadMedia should fill profile.items without touching views.
     */
    public Void doInBackground(Integer... integers) {

        CleanerProfile.loadMedia(profile);
        return null;
    }

    private ProfileLoadTask(CleanerProfile profile) {

        this.profile = profile;
    }

    /**
     * The listener argument is not read; DeleteFilesListener passes null here.
     */
    public ProfileLoadTask(CleanerProfile profile, ProfileBackListener unused) {

        this(profile);
    }
}
