package com.cyvera.whats.scan.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvera.whats.scan.R;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final ActivityWelcome welcome;


    public void onPageScrolled(int i, float v, int i1) {

    }

    public void onPageScrollStateChanged(int i) {

    }

    public void onPageSelected(int i) {

        ActivityWelcome.addDotsFor(welcome, i);

        if (i == welcome.slideLayouts.length - 1) {
            welcome.nextButton.setText(welcome.getString(R.string.start));
            welcome.skipButton.setVisibility(View.GONE);
        } else {
            welcome.nextButton.setText(welcome.getString(R.string.next));
            welcome.skipButton.setVisibility(View.VISIBLE);
        }
    }

    public WelcomePageChangeListener(ActivityWelcome welcome) {

        this.welcome = welcome;
    }
}
