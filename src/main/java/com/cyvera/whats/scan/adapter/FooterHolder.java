/*
 * Holds the FrameLayout with id footer from a footer row, which adapters reach through the static
 * getFooter.
 */
package com.cyvera.whats.scan.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;

public class FooterHolder extends RecyclerView.ViewHolder {
    private final FrameLayout footerView;

    public FooterHolder(View view) {
        super(view);
        this.footerView = view.findViewById(R.id.footer);
    }

    public static FrameLayout getFooter(FooterHolder holder) {
        return holder.footerView;
    }
}
