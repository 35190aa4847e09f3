/*
 * Static get/set pairs over one private SharedPreferences file, each pair tied to a fixed key and
 * holding plain strings. Every accessor opens the file through getPrefs, which reaches it through
 * AppController.getOrCreateInstance, so callers pass no Context. The decoder at the bottom stands
 * apart from the preferences: its key comes from the call stack, not from an argument.
 */
package com.cyvera.whats.scan;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Key names for the file. Each getter below returns an empty string, not null, when its key
     * has never been written.
     */
    private static final String nativeKey = "Native";
    private static final String bannerKey = "Banner";
    private static final String fullKey = "full";
    private static final String fbNativeKey = "FB_Native";
    private static final String fbFullKey = "FB_full";
    private static final String fbBannerKey = "FB_Banner";
    private static final String appId = "App_id";

    private static final String mainUrl = "MainUrl";

    private static final String privacyUrl = "Privacy_Url";

    private static final String agentString = "Agent_String";
    private static final String licenseKey = "license_key";

    private static final String removeAdsPurchase = "Remove_Ads_Purchase";
    private static final String removeAdsProductKey = "remove_ads_product_key";
    private static final String homeData = "HomeData";
    private static final String blankKey = "";

    private static final String imei = "Imei";
    private static final String firstLaunch = "FirstLaunch";
    private static final String imei2 = "Imei2";


    public static String getNative() {
        return getPrefs().getString(nativeKey, "");
    }

    public static void setNative(String value) {
        // apply() commits to the in-memory map at once and writes to disk in the background, so a
        // getter called right after sees the new value but a write failure is never reported.
        getPrefs().edit().putString(nativeKey, value).apply();
    }

    public static String getBanner() {
        return getPrefs().getString(bannerKey, "");
    }

    public static void setBanner(String banner) {
        getPrefs().edit().putString(bannerKey, banner).apply();
    }

    public static String getFull() {
        return getPrefs().getString(fullKey, "");
    }

    /**
     * Writes the same key as setFbFull, so whichever of the two setters runs last wins.
     */
    public static void setFb(String adId) {
        getPrefs().edit().putString(fbFullKey, adId).apply();
    }

    public static String getFbNative() {
        return getPrefs().getString(fbNativeKey, "");
    }

    public static void setFbNative(String adId) {
        getPrefs().edit().putString(fbNativeKey, adId).apply();
    }

    public static String getFbFull() {
        return getPrefs().getString(fbFullKey, "");
    }

    public static void setFbFull(String value) {
        getPrefs().edit().putString(fbFullKey, value).apply();
    }


    public static String getFbBanner() {
        return getPrefs().getString(fbBannerKey, "");
    }

    public static void setFbBanner(String adId) {
        getPrefs().edit().putString(fbBannerKey, adId).apply();
    }

    public static String getAppId() {
        return getPrefs().getString(appId, "");
    }

    public static void setAppId(String appId) {
        getPrefs().edit().putString(AppPrefs.appId, appId).apply();
    }

    public static String getImei() {
        return getPrefs().getString(imei, "");
    }

    public static void setImei(String value) {
        getPrefs().edit().putString(imei, value).apply();
    }

    public static String getImei2() {
        return getPrefs().getString(imei2, "");
    }

    public static void setImei2(String value) {
        getPrefs().edit().putString(imei2, value).apply();
    }

    public static String getFirstLaunch() {
        return getPrefs().getString(firstLaunch, "");
    }

    public static void setFirstLaunch(String value) {
        getPrefs().edit().putString(firstLaunch, value).apply();
    }

    public static String getPrivacyUrl() {
        return getPrefs().getString(privacyUrl, "");
    }

    public static void setPrivacyUrl(String value) {
        getPrefs().edit().putString(privacyUrl, value).apply();
    }


    public static String getMainUrl() {
        return getPrefs().getString(mainUrl, "");
    }

    public static void setMainUrl(String url) {
        getPrefs().edit().putString(mainUrl, url).apply();
    }

    public static String getAgentString() {
        return getPrefs().getString(agentString, "");
    }

    public static void setAgentString(String url) {
        getPrefs().edit().putString(agentString, url).apply();
    }


    public static String getLicenseKey() {
        return getPrefs().getString(licenseKey, "");
    }

    public static void setLicenseKey(String value) {
        getPrefs().edit().putString(licenseKey, value).apply();
    }

    public static String getRemoveAdsPurchase() {
        return getPrefs().getString(removeAdsPurchase, "");
    }

    public static void setRemoveAdsPurchase(String value) {
        getPrefs().edit().putString(removeAdsPurchase, value).apply();
    }

    public static String getRemoveAdsProductKey() {
        return getPrefs().getString(removeAdsProductKey, "");
    }

    public static void setRemoveAdsProductKey(String value) {
        getPrefs().edit().putString(removeAdsProductKey, value).apply();
    }

    public static String getHomeData() {
        return getPrefs().getString(homeData, "");
    }

    public static void setHomeData(String value) {
        getPrefs().edit().putString(homeData, value).apply();
    }

    public static String getBlank() {
        return getPrefs().getString(blankKey, "");
    }

    public static void setBlank(String value) {
        getPrefs().edit().putString(blankKey, value).apply();
    }



    /**
     * Each call looks the file up again through the application object. Every getter and setter in
     * this class goes through here, so all keys share one file and one mode.
     */
    private static SharedPreferences getPrefs() {
        return AppController.getOrCreateInstance().getSharedPreferences(decodeString(""), Context.MODE_PRIVATE);
    }

    // XOR-decodes a string using the caller's method and class name as key
    public static String decodeString(Object str) {
        // Index 1 of a fresh throwable's stack trace is the method that called decodeString. The
        // key therefore changes if that caller is renamed, moved to another class, or reached
        // through an added wrapper.
        StackTraceElement caller = new LinkageError().getStackTrace()[1];
        StringBuffer key = new StringBuffer(caller.getMethodName()).append(caller.getClassName());
        // keystodo starts at the key's last character and moves back one character for each pair
        // of text characters.
        int keystodo = key.length() - 1;
        // A non-String argument throws ClassCastException, and null fails with
        // NullPointerException at text.length().
        String text = (String) str;
        char[] carray = new char[text.length()];
        // Text is handled from the end in pairs: the later character is XORed with the current key
        // character and 18, the earlier with the same key character and 20. For a 5-character
        // text, the pairs (4,3) and (2,1) use the last and second-last key characters, and index 0
        // alone uses the third-last with 18.
        for (int i = text.length() - 1; i >= 0; i--) {
            carray[i] = (char) (text.charAt(i) ^ key.charAt(keystodo) ^ 18);
            i--;
            if (i >= 0) {
                carray[i] = (char) (text.charAt(i) ^ key.charAt(keystodo) ^ 20);
            }
            keystodo--;
            // Wraps back to the key's end when the text is more than twice as long as the key.
            if (keystodo < 0) {
                keystodo = key.length() - 1;
            }
        }
        // XOR undoes itself, so running the output through again from the same caller returns the
        // input.
        return new String(carray);
    }
}
