/*
 * Click handler that routes to the CleanerBackup screen's back handling.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class BackupBackListener implements View.OnClickListener {

    public final CleanerBackup backup;

    public BackupBackListener(CleanerBackup backup) {

        this.backup = backup;
    }

    public void onClick(View view) {

        backup.onBackPressed();
    }
}
