/*
 * Back-button click handler for CleanerWallpaper.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class WallpaperBackListener implements View.OnClickListener {


    public final CleanerWallpaper wallpaper;

    public WallpaperBackListener(CleanerWallpaper wallpaper) {

        this.wallpaper = wallpaper;
    }

    public void onClick(View view) {

        wallpaper.onBackPressed();
    }
}
