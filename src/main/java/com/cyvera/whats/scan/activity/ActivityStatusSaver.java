/*
 * A menu screen with two cards, each opening the matching status screen, and a back icon.
 */
package com.cyvera.whats.scan.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.R;

// The status saver's start: the statuses there now, or the saved ones.
public class ActivityStatusSaver extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        // The back icon behaves like the system back key.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.cv_recent).setOnClickListener(v -> startActivity(new Intent(this, ActivityRecentStatus.class)));
        findViewById(R.id.cv_saved).setOnClickListener(v -> startActivity(new Intent(this, ActivitySaveStatus.class)));
    }
}
