// Stand-in for the Audience Network SDK: every load reports no fill to its listener on the
// main thread, as there is no ad server to reach.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static void report(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
