/*
 * Audience Network interstitial listener whose six callbacks all do nothing. It suits loads whose
 * outcome, errors included, needs no handling.
 */
package com.cyvera.whats.scan;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class NoOpInterstitialAdListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // no-op
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // no-op
    }

    /**
     * Errors are dropped silently, so a failed interstitial leaves no trace in logs.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // no-op
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // no-op
    }

    @Override
    public void onAdClicked(Ad ad) {
        // no-op
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // no-op
    }
}
