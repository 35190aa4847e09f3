/*
 * Updates the welcome screen each time a slide is selected: it redraws the dots and switches the
 * buttons for the last slide.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvera.whats.scan.R;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final ActivityWelcome welcome;


    /**
     * Scroll progress and scroll state are ignored; only a finished selection changes the screen.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageSelected(int position) {

        ActivityWelcome.addDotsFor(welcome, position);

        // With 5 slides only position 4 counts as last: Next reads "start" and Skip is hidden,
        // while any other position restores both.
        if (position == welcome.slideLayouts.length - 1) {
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
