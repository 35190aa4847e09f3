/*
 * Back-button click handler for ActivityStatusView.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class StatusBackListener implements View.OnClickListener {

    public final ActivityStatusView activity;

    public void onClick(View view) {

        this.activity.onBackPressed();
    }

    public StatusBackListener(ActivityStatusView activity) {

        this.activity = activity;
    }
}
