/*
 * Back-button click handler for ActivityRecentStatus.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class RecentBackListener implements View.OnClickListener {

    public final ActivityRecentStatus status;

    public void onClick(View view) {

        status.onBackPressed();
    }

    public RecentBackListener(ActivityRecentStatus status) {

        this.status = status;
    }
}
