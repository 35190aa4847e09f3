/*
 * Back-button click handler for CleanerProfile.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class ProfileBackListener implements View.OnClickListener {

    public final CleanerProfile profile;

    public ProfileBackListener(CleanerProfile profile) {

        this.profile = profile;
    }

    public void onClick(View view) {

        profile.onBackPressed();
    }
}
