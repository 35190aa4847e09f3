/*
 * Loads the image named by a string intent extra into one ImageView through Glide, showing a
 * placeholder drawable while it loads.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Document;

// One image, full screen.
public class ActivityShowImage extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        Glide.with(this).load(getIntent().getStringExtra(Document.decrypt(""))).placeholder(R.drawable.placeholder)
                .into((ImageView) findViewById(R.id.iv_image));
    }
}
