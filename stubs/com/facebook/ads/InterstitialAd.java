// Stand-in for the Audience Network SDK: an interstitial whose load reports no fill, so it is
// never loaded and never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return isAdLoaded();
    }
}
