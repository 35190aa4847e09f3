/*
 * Runs through the adapter's handler after a download ends: it closes the progress dialog, saves
 * the downloaded file and shows a short toast.
 */
package com.cyvera.whats.scan.adapter;

import android.widget.Toast;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.other.MediaSaver;

import java.io.File;

public class DownloadCompleteTask implements Runnable {
    public final DownloadCallback parent;
    public final String filePath;

    @Override
    public void run() {
        // The dialog is cancelled first, so it closes even if saving the file fails.
        this.parent.progressDialog.cancel();
        // MediaSaver does its work in its constructor, so the new object is not kept.
        new MediaSaver(this.parent.adapter.context, new File(this.filePath));
        Toast.makeText(this.parent.adapter.context, AppPrefs.decodeString(""), Toast.LENGTH_SHORT).show();
    }

    public DownloadCompleteTask(DownloadCallback parent, String filePath) {
        this.parent = parent;
        this.filePath = filePath;
    }
}
