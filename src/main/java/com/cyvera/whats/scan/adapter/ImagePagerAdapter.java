/*
 * Feeds a ViewPager with full-size status images, one page for each path in imagePaths. Pages are
 * shown newest first, so page 0 is the last path in the list. Each page inflates either the phone
 * or the tablet layout and loads its image with Glide.
 */
package com.cyvera.whats.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvera.whats.scan.BuildInfo;
import com.cyvera.whats.scan.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Changes to this list take effect in the pager only after notifyDataSetChanged, as with any
     * PagerAdapter.
     */
    public ArrayList<String> imagePaths;

    public ImagePagerAdapter(Context context, ArrayList<String> list) {
        this.imagePaths = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the page's root view to be a LinearLayout; a different root would throw
        // ClassCastException.
        container.removeView((LinearLayout) object);
    }

    public int getCount() {
        return this.imagePaths.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Screens whose smallest width is at least 600dp get the tablet page layout.
        if (this.context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            view = this.inflater.inflate(R.layout.show_image_tablet, container, false);
        } else {
            view = this.inflater.inflate(R.layout.show_image, container, false);
        }
        // Page positions are reversed: with 3 paths, page 0 loads index 2. The path is prefixed
        // with the string from BuildInfo.decodeString before it goes to Glide.
        Glide.with(this.context).load(BuildInfo.decodeString("") + this.imagePaths.get(this.imagePaths.size() - position - 1)).into((ImageView) view.findViewById(R.id.iv_status_image));
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity test is
        // enough.
        return view == object;
    }
}
