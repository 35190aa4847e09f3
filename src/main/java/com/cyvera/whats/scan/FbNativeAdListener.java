/*
 * Audience Network native ad listener. Once its own ad loads, it adds an AdChoices view to the
 * prepared container, places that container in the frame and lets AdHelper.populateNativeAdView
 * fill it. On error, it passes the frame and a fallback layout to
 * AdHelper.handleNativeAdErrorInLayout.
 */
package com.cyvera.whats.scan;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class FbNativeAdListener implements NativeAdListener {
    public final NativeAd nativeAd;
    public final LinearLayout adContainer;
    public final Context context;
    public final FrameLayout adFrame;
    public final LinearLayout fallbackLayout;

    public FbNativeAdListener(Context context, FrameLayout adFrame, LinearLayout fallbackLayout, NativeAd nativeAd, LinearLayout adContainer) {
        this.context = context;
        this.adFrame = adFrame;
        this.fallbackLayout = fallbackLayout;
        this.nativeAd = nativeAd;
        this.adContainer = adContainer;
    }

    public void onAdLoaded(Ad ad) {
        try {
            // Callbacks for a different ad object, or with no container, are dropped, so another
            // ad's content never lands in this view.
            if (this.nativeAd != ad || this.adContainer == null) {
                return;
            }
            // Detaches views registered with this ad earlier before the container is filled again.
            this.nativeAd.unregisterView();
            ((LinearLayout) this.adContainer.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.context, this.nativeAd, true), 0);
            // The container goes into the frame before it is populated; if it already has a
            // parent, addView throws and the catch below absorbs it.
            this.adFrame.addView(this.adContainer);
            AdHelper.populateNativeAdView(this.nativeAd, this.adContainer);
        } catch (Throwable th) {
            th.printStackTrace();

        }
    }

    public void onError(Ad ad, AdError adError) {
        // The error details are ignored; the fallback layout supplied at construction is what
        // separates this path from NativeAdBinder's.
        AdHelper.handleNativeAdErrorInLayout(this.context, this.adFrame, this.fallbackLayout);
    }

    public void onAdClicked(Ad ad) {

    }

    public void onLoggingImpression(Ad ad) {

    }

    public void onMediaDownloaded(Ad ad) {

    }
}
