/*
 * Back-button click handler for ActivityHowWork.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class HowWorkBackListener implements View.OnClickListener {

    public final ActivityHowWork work;

    public void onClick(View view) {

        work.onBackPressed();
    }

    public HowWorkBackListener(ActivityHowWork work) {

        this.work = work;
    }
}
