/*
 * Google Mobile Ads banner listener that ignores load failures entirely.
 */
package com.cyvera.whats.scan;

import com.google.android.gms.ads.AdListener;

public final class NoOpBannerAdListener extends AdListener {

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    }
