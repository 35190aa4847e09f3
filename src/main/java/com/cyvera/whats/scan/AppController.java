/*
 * Application subclass that keeps itself in a static field and, on creation, starts the Audience
 * Network and Google Mobile Ads SDKs. Other classes reach it through the static accessors, chiefly
 * AppPrefs through getOrCreateInstance.
 */
package com.cyvera.whats.scan;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class AppController extends Application {
    public static AppController instance;


    public AppController() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Audience Network is started before Google Mobile Ads, and both get the application as
        // their context.
        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public synchronized static AppController getInstance() {
        return instance;
    }

    /**
     * Builds an instance with the constructor when the static field is still null, so callers
     * never get null back.
     */
    public static AppController getOrCreateInstance() {
        if (instance == null) {
            instance = new AppController();
        }
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
