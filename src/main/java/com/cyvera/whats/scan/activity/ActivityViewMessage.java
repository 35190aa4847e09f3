/*
 * Fills the sender, message and time views from three string intent extras and wires the back
 * icon; an extra that is missing leaves its view empty.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Summary;

// One saved message: its sender, text and time, as OpenMessageListener passes them.
public class ActivityViewMessage extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_message);
        ((TextView) findViewById(R.id.tv_sender)).setText(getIntent().getStringExtra(Summary.decrypt("")));
        ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra(Summary.decrypt("")));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra(Summary.decrypt("")));
        findViewById(R.id.iv_back).setOnClickListener(new ActivityBackListener(this));
    }
}
