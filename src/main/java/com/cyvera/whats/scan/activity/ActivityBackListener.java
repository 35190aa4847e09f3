/*
 * Closes the message screen: each click goes to the activity's onBackPressed, just as the system
 * back key does.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class ActivityBackListener implements View.OnClickListener {
    public final ActivityViewMessage activity;

    public ActivityBackListener(ActivityViewMessage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
