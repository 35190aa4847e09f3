/*
 * Holds the FrameLayout with id footer from a native_bottom row. StatusAdapter loads native ads
 * into it and shows or hides it by row.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class NativeAdFooterHolder extends RecyclerView.ViewHolder {
    private final FrameLayout footerView;

    public NativeAdFooterHolder(View view) {
        super(view);
        this.footerView = view.findViewById(R.id.footer);
    }

    public static FrameLayout getFooter(NativeAdFooterHolder holder) {
        return holder.footerView;
    }
}
