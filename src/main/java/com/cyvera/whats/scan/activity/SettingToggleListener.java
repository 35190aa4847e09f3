/*
 * Flips the settings screen's toggle switch each time its view is clicked.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class SettingToggleListener implements View.OnClickListener {

    public final ActivitySetting setting;

    public void onClick(View view) {

        // Unchecked becomes checked and checked becomes unchecked, so two clicks restore the
        // starting state.
        if (setting.toggleSwitch.isChecked()) {

            setting.toggleSwitch.setChecked(false);

        } else {

            setting.toggleSwitch.setChecked(true);
        }
    }

    public SettingToggleListener(ActivitySetting setting) {

        this.setting = setting;
    }
}
