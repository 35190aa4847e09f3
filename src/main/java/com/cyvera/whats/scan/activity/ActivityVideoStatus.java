/*
 * Plays the video path from an intent extra in a VideoView with media controls. Save copies the
 * file on a worker thread while a progress dialog is shown, then hands the dialog and both paths
 * to DeleteFinishedRunnable on the UI thread.
 */
package com.cyvera.whats.scan.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.adapter.RecentAdapter;
import com.cyvera.whats.scan.model.StringDecoder;

import java.io.File;
import java.io.IOException;

// Plays the video it is given; its save copies the video to the save folder.
public class ActivityVideoStatus extends AppCompatActivity {
    public VideoView videoView;
    /**
     * Set once in onCreate, and read again by save.
     */
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_status);
        path = getIntent().getStringExtra(StringDecoder.decrypt(""));
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_download).setOnClickListener(v -> save());
    }

    private void save() {
        // The target path is worked out on the UI thread before the worker starts.
        String targetPath = RecentAdapter.saveTarget(new File(path)).getPath();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();
        // The copy runs off the UI thread, so a large video does not freeze the screen.
        new Thread(() -> {
            try {
                RecentAdapter.copyFile(new File(path), new File(targetPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This runs whether or not the copy threw, so the dialog is passed on in both cases.
            runOnUiThread(new DeleteFinishedRunnable(this, dialog, path, targetPath));
        }).start();
    }
}
