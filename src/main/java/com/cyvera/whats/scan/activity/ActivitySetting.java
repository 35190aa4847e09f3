/*
 * Shows two switches bound to boolean keys in the "com.WhatScan_preferences" file; each switch
 * change is written at once. The row around the alert switch and the back icon get their own
 * listener classes.
 */
package com.cyvera.whats.scan.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.R;

// The deleted-message alert and its sound, stored where DeleteNotificationService reads them.
public class ActivitySetting extends AppCompatActivity {
    public Switch toggleSwitch;
    public Switch soundSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SharedPreferences prefs = getSharedPreferences("com.WhatScan_preferences", Context.MODE_PRIVATE);
        toggleSwitch = findViewById(R.id.switch_alert);
        soundSwitch = findViewById(R.id.switch_sound);
        // Both switches read as on until a value has been saved.
        toggleSwitch.setChecked(prefs.getBoolean("notification_alert", true));
        soundSwitch.setChecked(prefs.getBoolean("notification_sound", true));
        // The listeners are attached after setChecked, so loading the stored state writes nothing
        // back.
        toggleSwitch.setOnCheckedChangeListener((view, checked) -> prefs.edit().putBoolean("notification_alert", checked).apply());
        soundSwitch.setOnCheckedChangeListener((view, checked) -> prefs.edit().putBoolean("notification_sound", checked).apply());
        // The whole alert row, not just the switch, has a click handler.
        findViewById(R.id.rl_alert).setOnClickListener(new SettingToggleListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new SettingBackListener(this));
    }
}
