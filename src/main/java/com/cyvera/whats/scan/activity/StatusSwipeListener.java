/*
 * Saves the status image that matches the pager's current page.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class StatusSwipeListener implements View.OnClickListener {

    public final ActivityStatusView activity;

    public StatusSwipeListener(ActivityStatusView activity) {

        this.activity = activity;
    }

    public void onClick(View view) {

        // The pager runs over the paths in reverse. With 5 paths, page 0 saves index 4 and page 4
        // saves index 0.
        ActivityStatusView.saveStatus(this.activity, this.activity.statusAdapter.imagePaths.get(this.activity.statusAdapter.imagePaths.size() - this.activity.viewPager.getCurrentItem() - 1));
    }
}
