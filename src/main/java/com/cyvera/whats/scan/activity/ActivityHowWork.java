package com.cyvera.whats.scan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.R;

// How the deleted-message capture and the cleaner work, in a few lines.
public class ActivityHowWork extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_work);
        findViewById(R.id.iv_back).setOnClickListener(new HowWorkBackListener(this));
    }
}
