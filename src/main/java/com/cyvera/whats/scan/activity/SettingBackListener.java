/*
 * Back-button click handler for ActivitySetting.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class SettingBackListener implements View.OnClickListener {

    public final ActivitySetting setting;

    public SettingBackListener(ActivitySetting setting) {

        this.setting = setting;
    }

    public void onClick(View view) {

        setting.onBackPressed();
    }
}
