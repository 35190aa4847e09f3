/*
 * Shows a swipeable series of welcome slides before the main screen, using tablet or phone layouts
 * depending on whether the smallest screen width is at least 600dp. onCreate picks the layouts,
 * fills slideLayouts, draws the dots and then attaches WelcomePagerAdapter and
 * WelcomePageChangeListener. Both of those read slideLayouts, nextButton and skipButton back
 * through this activity. Each page change redraws the dots through addDotsFor. Next moves forward
 * or opens the main screen from the last slide, and Skip opens the main screen at once.
 */
package com.cyvera.whats.scan.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.Document;

public class ActivityWelcome extends AppCompatActivity {

    /**
     * One dot view per slide, rebuilt on every addDots call.
     */
    public TextView[] dots;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;

    /**
     * Layout ids for the slides in display order; its length sets the page count, the dot count
     * and the last-page check.
     */
    public int[] slideLayouts;
    public Button skipButton;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-empty first-launch value from AppPrefs sends the user straight to the main screen.
        if (!AppPrefs.getFirstLaunch().isEmpty()) {

            openMain();
            finish();
        }

        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        Configuration configuration = getResources().getConfiguration();

        // The 600dp smallest-width test is repeated below, so the screen layout and the slide
        // layouts always come from the same variant.
        if (configuration.smallestScreenWidthDp >= 600) {
            setContentView(R.layout.activity_welcome_tablet);

        } else {
            setContentView(R.layout.activity_welcome);
        }

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);

        if (configuration.smallestScreenWidthDp >= 600) {

            slideLayouts = new int[]{
                    R.layout.welcome_slide1_tablet,
                    R.layout.welcome_slide2_tablet,
                    R.layout.welcome_slide3_tablet,
                    R.layout.welcome_slide4_tablet,
                    R.layout.welcome_slide5_tablet};

        } else {

            slideLayouts = new int[]{
                    R.layout.welcome_slide1,
                    R.layout.welcome_slide2,
                    R.layout.welcome_slide3,
                    R.layout.welcome_slide4,
                    R.layout.welcome_slide5};

        }

        // adding bottom dots
        addDots(0);

        // Runs after setContentView, so the status bar color applies to the window that now holds
        // the welcome layout.
        setTransparentStatusBar();

        // The adapter reads slideLayouts lazily, so slideLayouts must be filled before the pager
        // asks for its count.
        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new WelcomePageChangeListener(this));
        skipButton.setOnClickListener(view -> onSkipClicked(view));
        nextButton.setOnClickListener(view -> onNextClicked(view));
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Clears and rebuilds every dot instead of recoloring existing ones, because it runs again on
     * each page selection.
     */
    private void addDots(int currentPage) {

        int[] colorsActive;
        int[] colorsInactive;


        // Sized from slideLayouts so the dot count matches the pager's page count.
        dots = new TextView[slideLayouts.length];

        colorsActive = getResources().getIntArray(R.array.array_dot_active);
        colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        // Without this, each page change would append another full row of dots.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {

            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml(Document.decrypt("")));
            dots[i].setTextSize(35);
            // Both color arrays are indexed by the page number, not the dot index, so each
            // resource array needs at least one entry per slide. For example, on page 2 every dot
            // takes inactive color 2 and dot 2 then takes active color 2.
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // With no slides there is no dot to highlight, and indexing would fail.
        if (dots.length > 0) {

            dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    // Lets the page change listener redraw the dots for the selected page
    public static void addDotsFor(ActivityWelcome welcome, int currentPage) {

        welcome.addDots(currentPage);
    }

    /**
     * Button next click event
     * will move to next page
     * if not last page move to next
     * otherwise launch home screen
     */
    private void onNextClicked(View view) {

        // checking for last page
        // if last page home screen will be launched
        int current = getNextPosition();

        // With 5 slides, pressing Next on page 3 gives 4 and moves to the last slide. On page 4 it
        // gives 5, which equals the length, so the main screen opens.
        if (current < slideLayouts.length) {
            // move to next screen
            viewPager.setCurrentItem(current);

        } else {
            openMain();
        }
    }

    private int getNextPosition() {

        // One past the pager's current item; this may equal slideLayouts.length, so callers must
        // range-check it.
        return viewPager.getCurrentItem() + 1;
    }

    /**
     * Button skip click event
     */
    private void onSkipClicked(View view) {

        openMain();
    }

    /**
     * Finishing the activity after starting ActivityMain keeps Back from returning to the slides.
     */
    private void openMain() {

        Intent intent = new Intent(ActivityWelcome.this, ActivityMain.class);
        startActivity(intent);
        finish();
    }
}
