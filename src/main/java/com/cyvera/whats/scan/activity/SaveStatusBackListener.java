/*
 * Routes a click to ActivitySaveStatus's back handling.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class SaveStatusBackListener implements View.OnClickListener {

    public final ActivitySaveStatus status;

    public void onClick(View view) {

        this.status.onBackPressed();
    }

    public SaveStatusBackListener(ActivitySaveStatus status) {

        this.status = status;
    }
}
