/*
 * Back-button click handler for ActivityPrivacy.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class PrivacyBackListener implements View.OnClickListener {

    public final ActivityPrivacy privacy;

    public PrivacyBackListener(ActivityPrivacy privacy) {

        this.privacy = privacy;
    }

    public void onClick(View view) {

        privacy.onBackPressed();
    }
}
