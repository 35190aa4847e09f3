/*
 * Forwards a click to ActivityStatusView.onActionClicked for the screen it was built with.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class StatusActionListener implements View.OnClickListener {

    public final ActivityStatusView activity;

    public StatusActionListener(ActivityStatusView activity) {

        this.activity = activity;
    }

    public void onClick(View view) {

        ActivityStatusView.onActionClicked(this.activity);
    }
}
