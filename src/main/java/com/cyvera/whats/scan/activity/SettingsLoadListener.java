/*
 * Once the settings fetch reports success, copies four values from the activity's remote config
 * into the activity.
 */
package com.cyvera.whats.scan.activity;

import com.cyvera.whats.scan.AppPrefs;
import com.google.android.gms.tasks.OnSuccessListener;

public class SettingsLoadListener implements OnSuccessListener<Boolean> {

    public final ActivityDeleteMessage activity;

    public void onSuccess(Boolean aBoolean) {

        // The callback's Boolean argument is not consulted. Three booleans and then one long are
        // read, each under a key from AppPrefs.decodeString, and stored through the activity's
        // static setters.
        ActivityDeleteMessage.setShowBanner(activity, ActivityDeleteMessage.getRemoteConfig(activity).getBoolean(AppPrefs.decodeString("")));
        ActivityDeleteMessage.setRefreshOnResume(activity, ActivityDeleteMessage.getRemoteConfig(activity).getBoolean(AppPrefs.decodeString("")));
        ActivityDeleteMessage.setShowDialog(activity, ActivityDeleteMessage.getRemoteConfig(activity).getBoolean(AppPrefs.decodeString("")));
        ActivityDeleteMessage.setRefreshDelay(activity, ActivityDeleteMessage.getRemoteConfig(activity).getLong(AppPrefs.decodeString("")));
    }

    public SettingsLoadListener(ActivityDeleteMessage activity) {

        this.activity = activity;
    }
}
