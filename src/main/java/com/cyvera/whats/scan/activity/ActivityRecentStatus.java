/*
 * Sets up a titled two-tab screen through TabPagerAdapter.setUp: a photo list fragment and a
 * status list fragment, under the matching titles.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvera.whats.scan.status.PhotoListFragment;
import com.cyvera.whats.scan.status.StatusListFragment;

// The statuses there now, in two tabs.
public class ActivityRecentStatus extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment array and the title array are paired by index.
        TabPagerAdapter.setUp(this, "Statuses", new RecentBackListener(this),
                new Fragment[]{new PhotoListFragment(), new StatusListFragment()}, new String[]{"Photos", "Other"});
    }
}
