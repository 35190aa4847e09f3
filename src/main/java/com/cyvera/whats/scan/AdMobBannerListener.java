/*
 * Google Mobile Ads banner listener. When a banner fails to load, it passes the layout and context
 * it was built with to AdHelper.handleAdMobBannerError.
 */
package com.cyvera.whats.scan;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

public final class AdMobBannerListener extends AdListener {
        public final LinearLayout adLayout;
        public final Context context;

        public AdMobBannerListener(LinearLayout linearLayout, Context context) {
            this.adLayout = linearLayout;
            this.context = context;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The error code is ignored, so every load failure takes this same path.
            AdHelper.handleAdMobBannerError(this.adLayout, this.context);
        }
    }
