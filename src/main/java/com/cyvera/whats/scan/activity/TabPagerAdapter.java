/*
 * Sets an activity's content to activity_tabs, fills in the title and back button, and attaches a
 * pager whose pages are the given fragments, linked to the TabLayout. The constructor is private,
 * so setUp is the only way to build the adapter. setUp returns the pager so the caller can work
 * with its pages. Fragments and titles share indexes, so titles needs at least as many entries as
 * fragments.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvera.whats.scan.R;
import com.google.android.material.tabs.TabLayout;

// The two tabs of the status and cleaner screens, on the layout activity_tabs.
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    private final String[] titles;

    private TabPagerAdapter(AppCompatActivity activity, Fragment[] fragments, String[] titles) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // pages stay at started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    // Shows the screen's title and tabs; the back view runs the screen's back listener.
    public static ViewPager setUp(AppCompatActivity activity, String title, View.OnClickListener back,
                                  Fragment[] fragments, String[] titles) {
        // Must come first, because the findViewById calls below look up views of this layout and
        // would return null before it is set.
        activity.setContentView(R.layout.activity_tabs);
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(back);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The adapter is set before the TabLayout is linked, since setupWithViewPager builds its
        // tabs from the adapter's count and page titles.
        pager.setAdapter(new TabPagerAdapter(activity, fragments, titles));
        ((TabLayout) activity.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        return pager;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance every time; FragmentPagerAdapter asks for it only
        // when it has no fragment for that position yet.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount is fragments.length, so a titles array shorter than fragments throws
        // ArrayIndexOutOfBoundsException here.
        return titles[position];
    }
}
