/*
 * Gets the end of a download, which may be reported on another thread, and passes the work to the
 * adapter's handler. There, DownloadCompleteTask closes the progress dialog and saves the file.
 */
package com.cyvera.whats.scan.adapter;

import android.app.ProgressDialog;

import com.cyvera.whats.scan.other.ProgressCallback;

public class DownloadCallback implements ProgressCallback {
    public final RecentAdapter adapter;
    public final ProgressDialog progressDialog;
    public final String filePath;

    @Override
    public void onDownloadComplete(String s) {
        // The finished path s, not the filePath field, is what the posted task gets.
        RecentAdapter.getHandler(adapter).post(new DownloadCompleteTask(this, s));
    }

    public DownloadCallback(RecentAdapter adapter, ProgressDialog progressDialog, String filePath) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
        this.filePath = filePath;
    }
}
