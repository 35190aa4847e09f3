/*
 * Holds the FrameLayout with id footer from an inflated footer row, so an adapter can get at it
 * through the static getFooter.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class AdFooterHolder extends RecyclerView.ViewHolder {
    private final FrameLayout footerView;

    public AdFooterHolder(View view) {
        super(view);
        this.footerView = view.findViewById(R.id.footer);
    }

    public static FrameLayout getFooter(AdFooterHolder holder) {
        return holder.footerView;
    }
}
