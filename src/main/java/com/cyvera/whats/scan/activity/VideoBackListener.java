/*
 * Back-button click handler for CleanerVideo.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class VideoBackListener implements View.OnClickListener {

    public final CleanerVideo video;

    public void onClick(View view) {

        video.onBackPressed();
    }

    public VideoBackListener(CleanerVideo video) {

        this.video = video;
    }
}
