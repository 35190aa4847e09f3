/*
 * Sets up a titled two-tab audio screen through TabPagerAdapter.setUp, with received and sent
 * fragments.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvera.whats.scan.status.AudioListFragment;
import com.cyvera.whats.scan.status.AudioPlayerFragment;

// The cleaner's audio files, in two tabs.
public class CleanerAudio extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabPagerAdapter.setUp(this, "Audio", new AudioBackListener(this),
                new Fragment[]{new AudioListFragment(), new AudioPlayerFragment()}, new String[]{"Received", "Sent"});
    }
}
