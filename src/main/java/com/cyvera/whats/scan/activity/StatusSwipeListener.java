package com.cyvera.whats.scan.activity;

import android.view.View;

public class StatusSwipeListener implements View.OnClickListener {

    public final ActivityStatusView view;

    public StatusSwipeListener(ActivityStatusView view) {

        this.view = view;
    }

    public void onClick(View view) {

        ActivityStatusView.openStatusItem(this.view, this.view.statusAdapter.imagePaths.get(this.view.statusAdapter.imagePaths.size() - this.view.viewPager.getCurrentItem() - 1));
    }
}
