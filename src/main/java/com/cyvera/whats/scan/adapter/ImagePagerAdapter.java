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
    public ArrayList<String> imagePaths;

    public ImagePagerAdapter(Context context, ArrayList<String> list) {
        this.imagePaths = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((LinearLayout) obj);
    }

    public int getCount() {
        return this.imagePaths.size();
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate;
        if (this.context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            inflate = this.inflater.inflate(R.layout.show_image_tablet, viewGroup, false);
        } else {
            inflate = this.inflater.inflate(R.layout.show_image, viewGroup, false);
        }
        Glide.with(this.context).load(new StringBuilder().insert(0, BuildInfo.decodeString("")).append(this.imagePaths.get((this.imagePaths.size() - i) - 1)).toString()).into((ImageView) inflate.findViewById(R.id.iv_status_image));
        viewGroup.addView(inflate);
        return inflate;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
