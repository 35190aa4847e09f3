/*
 * Deletes a chosen set of files, then reloads the owner's media list and reports how many files
 * were handled.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;
import android.widget.Toast;

import com.cyvera.whats.scan.model.ContactInfo;

import java.io.File;
import java.util.ArrayList;

public class DeleteFilesListener implements View.OnClickListener {

    public final DeleteOwner owner;
    public final ArrayList<File> files;

    public void onClick(View view) {

        // The result of each delete is not checked, so the toast count is the number of files
        // requested, not the number removed.
        for (File file : files) {

            file.delete();
        }

        // The list is cleared before the reload so ProfileLoadTask refills it from scratch.
        owner.activity.items.clear();

        new ProfileLoadTask(owner.activity, null).execute();

        Toast.makeText(owner.activity, files.size() + ContactInfo.decrypt(""), Toast.LENGTH_SHORT).show();

        // The task's onPostExecute runs later on the main thread, after this handler returns. It
        // can therefore make the empty view visible again if the reload finds nothing.
        owner.activity.emptyView.setVisibility(View.GONE);
    }

    public DeleteFilesListener(DeleteOwner owner, ArrayList<File> files) {

        this.owner = owner;
        this.files = files;
    }
}
