package com.cyvera.whats.scan.activity;

import android.view.View;

public class StatusActionListener implements View.OnClickListener {

    public final ActivityStatusView view;

    public StatusActionListener(ActivityStatusView view) {

        this.view = view;
    }

    public void onClick(View view) {

        ActivityStatusView.onActionClicked(this.view);
    }
}
