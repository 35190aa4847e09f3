// Stand-in for the Audience Network SDK: a native ad whose load reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike the Audience Network SDK, which requests an ad from its server, this only reports
        // no fill.
        NoFill.report(this, listener);
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }
}
