/*
 * Sets up a titled two-tab screen through TabPagerAdapter.setUp, with RecentListFragment and
 * StatusFragment as the two pages.
 */
package com.cyvera.whats.scan.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvera.whats.scan.status.RecentListFragment;
import com.cyvera.whats.scan.status.StatusFragment;

// The statuses to save and the saved ones, in two tabs.
public class ActivitySaveStatus extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab titles follow the fragment order, index for index.
        TabPagerAdapter.setUp(this, "Saved statuses", new SaveStatusBackListener(this),
                new Fragment[]{new RecentListFragment(), new StatusFragment()}, new String[]{"Recent", "Statuses"});
    }
}
