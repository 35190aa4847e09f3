/*
 * Click listener whose onClick performs no action; it holds the CleanerBackup it was built with.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class BackupNoopListener implements View.OnClickListener {

    public final CleanerBackup backup;

    public void onClick(View view) {

    }

    public BackupNoopListener(CleanerBackup backup) {

        this.backup = backup;
    }
}
