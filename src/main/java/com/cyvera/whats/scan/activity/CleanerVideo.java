/*
 * Sets up a titled two-tab video screen through TabPagerAdapter.setUp, with HostFragment and a
 * video ImageFragment.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvera.whats.scan.status.HostFragment;
import com.cyvera.whats.scan.status.ImageFragment;

// The cleaner's videos, in two tabs.
public class CleanerVideo extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabPagerAdapter.setUp(this, "Videos", new VideoBackListener(this),
                new Fragment[]{new HostFragment(), ImageFragment.newInstance(true)}, new String[]{"Received", "Sent"});
    }
}
