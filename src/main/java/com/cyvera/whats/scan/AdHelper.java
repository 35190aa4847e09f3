/*
 * Builds and loads every ad the app shows, taking each unit id from the AppPrefs getters. The
 * interstitial is kept in a static field between loadInterstitial and showInterstitial, so it must
 * be loaded first and can only be shown once it has finished loading. loadBanner fills the given
 * layout with an Audience Network banner. The public error handlers then either swap in an AdMob
 * banner or hide the layout or frame. Native ads are inflated from the native_ad layout and handed
 * with their view to NativeAdBinder; populateNativeAdView fills the title, body and button texts.
 */
package com.cyvera.whats.scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

// Banners, the interstitial and native ads: Audience Network first, AdMob as the banner's fallback.
public class AdHelper {
    /**
     * Shared by every caller; each loadInterstitial replaces it, and it stays null until the first
     * load.
     */
    private static InterstitialAd interstitialAd;

    public static void init(Context context) {
        // Starts the Audience Network SDK for the given context.
        AudienceNetworkAds.initialize(context);
    }

    public static void loadInterstitial(Context context) {
        // Builds the ad from the placement id that AppPrefs.getFbFull returns.
        interstitialAd = new InterstitialAd(context, AppPrefs.getFbFull());
        interstitialAd.setAdListener(new NoOpInterstitialAdListener());
        interstitialAd.loadAd();
    }

    public static void showInterstitial() {
        // If no load has been started, or the ad has not arrived yet, this does nothing; the show
        // request is not kept for later.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    public static void loadBanner(LinearLayout adLayout, Context context) {
        AdView adView = new AdView(context, AppPrefs.getFbBanner(), AdSize.BANNER_HEIGHT_50);
        // Clears the layout first, so repeated calls leave one banner in it instead of stacking
        // them.
        adLayout.removeAllViews();
        adLayout.addView(adView);
        // The listener is set before loadAd so that it receives this load's result.
        adView.setAdListener(new FbBannerAdListener(adLayout, context));
        adView.loadAd();
    }

    public static void handleFbBannerError(LinearLayout adLayout, Context context) {
        // Puts an AdMob banner in place of the failed one, with AdMobBannerListener watching it.
        loadAdMobBanner(adLayout, context, new AdMobBannerListener(adLayout, context));
    }

    public static void showBanner(LinearLayout adLayout, Context context) {
        // Same AdMob banner, but its listener does nothing, so a failure here leaves the empty
        // banner in place.
        loadAdMobBanner(adLayout, context, new NoOpBannerAdListener());
    }

    private static void loadAdMobBanner(LinearLayout adLayout, Context context, AdListener listener) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        // The AdMob view needs its size and unit id before loadAd; loadAd is called last, after
        // the view is attached.
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(AppPrefs.getBanner());
        adView.setAdListener(listener);
        adLayout.removeAllViews();
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void handleAdMobBannerError(LinearLayout adLayout, Context context) {
        // Nothing in this class sets the layout visible again, so later banner loads into it stay
        // hidden.
        adLayout.setVisibility(View.GONE);
    }

    public static void loadNativeAd(Context context, FrameLayout adFrame) {
        NativeAd nativeAd = new NativeAd(context, AppPrefs.getFbNative());
        // Inflated with attachToRoot false, so the view is not yet in adFrame; the ad, frame and
        // view all go to NativeAdBinder.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native_ad, adFrame, false);
        nativeAd.setAdListener(new NativeAdBinder(context, adFrame, nativeAd, adView));
        nativeAd.loadAd();
    }

    public static void populateNativeAdView(NativeAd nativeAd, LinearLayout adView) {
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        ((Button) adView.findViewById(R.id.native_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
        // Registration comes last, once the three texts are in place.
        nativeAd.registerViewForInteraction(adView);
    }

    public static void handleNativeAdError(Context context, FrameLayout adFrame) {
        // Hides only the frame and leaves the rest of the screen as it is.
        adFrame.setVisibility(View.GONE);
    }

    public static void handleNativeAdErrorInLayout(Context context, FrameLayout adFrame, LinearLayout fallbackLayout) {
        // Swaps the frame for a layout the caller supplies.
        adFrame.setVisibility(View.GONE);
        fallbackLayout.setVisibility(View.VISIBLE);
    }
}
