/*
 * Audience Network banner listener that acts only on error, passing its layout and context to
 * AdHelper.handleFbBannerError. Load, click and impression callbacks are empty.
 */
package com.cyvera.whats.scan;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FbBannerAdListener implements AdListener {
    public final LinearLayout adLayout;
    public final Context context;


    public FbBannerAdListener(LinearLayout linearLayout, Context context) {
        this.adLayout = linearLayout;
        this.context = context;
    }

    public void onError(Ad ad, AdError adError) {
        // The AdError details are discarded, so all errors take the same path.
        AdHelper.handleFbBannerError(this.adLayout, this.context);
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
