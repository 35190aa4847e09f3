/*
 * Shows the privacy page in a WebView, loading the address that AppPrefs.getPrivacyUrl returns,
 * with a back button.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;

// The privacy policy, from the address the settings hold.
public class ActivityPrivacy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ((WebView) findViewById(R.id.web_view)).loadUrl(AppPrefs.getPrivacyUrl());
        findViewById(R.id.iv_back).setOnClickListener(new PrivacyBackListener(this));
    }
}
