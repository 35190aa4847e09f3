package com.cyvera.whats.scan.activity;

import android.view.View;

public class StatusBackListener implements View.OnClickListener {

    public final ActivityStatusView view;

    public void onClick(View view) {

        this.view.onBackPressed();
    }

    public StatusBackListener(ActivityStatusView view) {

        this.view = view;
    }
}
