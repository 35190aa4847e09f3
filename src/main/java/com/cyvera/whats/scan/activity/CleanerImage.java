/*
 * Sets up a titled two-tab image screen through TabPagerAdapter.setUp, with a folder fragment and
 * a non-video ImageFragment.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvera.whats.scan.status.ImageFolderFragment;
import com.cyvera.whats.scan.status.ImageFragment;

// The cleaner's images, in two tabs.
public class CleanerImage extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back icon behaves like the system back key.
        TabPagerAdapter.setUp(this, "Images", v -> onBackPressed(),
                new Fragment[]{new ImageFolderFragment(), ImageFragment.newInstance(false)}, new String[]{"Received", "Sent"});
    }
}
