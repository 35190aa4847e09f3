/*
 * Supplies the welcome pager's pages by inflating one slide layout per position from the
 * activity's slideLayouts. The inflated view itself serves as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.cyvera.whats.scan.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class WelcomePagerAdapter extends PagerAdapter {

    public final ActivityWelcome activity;

    public LayoutInflater inflater;

    public WelcomePagerAdapter(ActivityWelcome activity) {

        this.activity = activity;
    }

    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the view itself, so identity is the correct match.
        return view == object;
    }

    public int getCount() {

        // Read on each call, so the page count follows whatever slideLayouts holds when the pager
        // asks.
        return activity.slideLayouts.length;
    }

    public Object instantiateItem(ViewGroup container, int position) {

        inflater = LayoutInflater.from(activity);

        assert inflater != null;

        // The view is inflated without attaching to the container and then added by hand, which
        // the PagerAdapter contract requires.
        View view = inflater.inflate(this.activity.slideLayouts[position], container, false);
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes exactly the view returned for this position, so the pager does not keep pages it
        // has discarded.
        container.removeView((View) object);
    }
}
