/*
 * Runs when a save finishes: it closes the progress dialog, passes the target file to MediaSaver
 * and shows a confirmation toast.
 */
package com.cyvera.whats.scan.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.other.MediaSaver;

import java.io.File;

public class DeleteFinishedRunnable implements Runnable {
    public final ActivityVideoStatus status;
    public final ProgressDialog dialog;
    public final String targetPath;
    public final String sourcePath;

    public void run() {

        // The dialog is closed first, so it is gone even if the steps that follow fail.
        dialog.cancel();

        new MediaSaver(status, new File(targetPath));

        Toast.makeText(status, AppPrefs.decodeString(""), Toast.LENGTH_SHORT).show();
    }

    public DeleteFinishedRunnable(ActivityVideoStatus status, ProgressDialog dialog, String sourcePath, String targetPath) {

        this.status = status;
        this.dialog = dialog;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }
}
