/*
 * Screen that lists stored notification entries and lets the user switch a notification-reading
 * service on or off. On creation it picks a phone or tablet layout, wires the views, may load ads,
 * builds the list from JSON in the "Notification_Data" preferences, starts a remote-config fetch
 * and restores the switch from the saved "service_status" flag. Turning the switch on without
 * notification access opens a dialog that leads to system settings. The list is rebuilt on
 * pull-to-refresh and reloaded in onResume, and static setters let other code change the timing
 * and display fields of a given instance.
 */
package com.cyvera.whats.scan.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvera.whats.scan.AdHelper;
import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.adapter.StatusAdapter;
import com.cyvera.whats.scan.model.ContactInfo;
import com.cyvera.whats.scan.model.Document;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityDeleteMessage extends AppCompatActivity {
    public ImageView backButton;
    public ImageView workImage;
    public TextView tvInfo;
    public TextView tvStatus;
    /**
     * Set to true when the settings screen is launched from the access dialog.
     */
    public boolean settingsOpened = false;
    public SharedPreferences prefs;
    public Switch serviceSwitch;
    public FirebaseAnalytics analytics;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView chatList;

    private ArrayList<ContactInfo> notifications;
    private Gson gson;

    private StatusAdapter adapter;

    private FirebaseRemoteConfig remoteConfig;
    private boolean refreshOnResume = true;
    /**
     * Delay in milliseconds before the pull-to-refresh spinner is hidden, 500 unless
     * setRefreshDelay replaces it.
     */
    private long refreshDelayMs = 500;
    private boolean showBanner = true;
    private boolean showDialog = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();
        // A value of 600 or more selects the tablet layout, so a 600dp device gets it and a 411dp
        // phone gets the normal one.
        int dp = configuration.smallestScreenWidthDp;
        if (dp >= 600) {
            setContentView(R.layout.activity_delete_message_tablet);
        } else {
            setContentView(R.layout.activity_delete_message);
        }
        // initViews must run here because it creates the adapter, which onResume later uses
        // without a null check.
        initViews();

    }


    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        workImage = findViewById(R.id.iv_work);
        tvInfo = findViewById(R.id.tv_info);
        tvStatus = findViewById(R.id.tv_status);
        serviceSwitch = findViewById(R.id.service_switch);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        chatList = findViewById(R.id.rv_chat);
        LinearLayout bannerLayout = findViewById(R.id.ll_banner);
        // Ad setup runs only when the stored AppPrefs value differs from the decrypted string.
        if (!AppPrefs.getBlank().equals(Document.decrypt(""))) {
            AdHelper.init(this);
            AdHelper.loadInterstitial(this);
            AdHelper.loadBanner(bannerLayout, this);
        }
        prefs = getSharedPreferences("Notification_Data", Context.MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);
        gson = new Gson();
        notifications = new ArrayList<>();
        workImage.setOnClickListener(v -> openHowWorkScreen(v));
        swipeRefresh.setOnRefreshListener(ActivityDeleteMessage.this::onRefresh);
        // The list is built before the saved switch state is restored, so an entry count above
        // zero hides the info text even when restoreServiceState later writes to it.
        setupNotificationList();
        setupRemoteConfig();
        backButton.setOnClickListener(v -> onBackClicked(v));
        serviceSwitch.setOnClickListener(v -> onServiceToggle(v));
        restoreServiceState();
    }

    private void restoreServiceState() {
        // The status text is also the state that onServiceToggle tests, so it must be set before
        // any toggle can happen.
        tvStatus.setText("Service not running.");
        boolean status = prefs.getBoolean("service_status", false);
        if (status) {
            tvStatus.setText("Service running.");
            serviceSwitch.setChecked(true);
            tvInfo.setText("Great! Now you will get Notification if someone deletes any message.");
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onAllowClicked(DialogInterface dialog, int which) {
        // The activity is started from the application context, which is not an Activity, so the
        // intent needs FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Document.decrypt(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settingsOpened = true;
        getApplicationContext().startActivity(intent);
        Bundle params = new Bundle();
        String event = ContactInfo.decrypt("");
        params.putString(Document.decrypt(""), event);
        params.putString(ContactInfo.decrypt(""), event);
        params.putString(Document.decrypt(""), ContactInfo.decrypt(""));
        analytics.logEvent(Document.decrypt(""), params);
    }

    private void onRefresh() {
        setupNotificationList();
        //Stop the refresh indicator after the configured delay.
        new Handler().postDelayed(this::stopRefreshing, refreshDelayMs);
    }

    public void showAccessDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(Document.decrypt(""));
        String message = "This app uses notification service to access messages before being deleted. Tap on Allow to open setting and turn on notification access for WhatScan";
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(ContactInfo.decrypt(""), (dialog, which) -> onAllowClicked(dialog, which));
        alertBuilder.show();

    }

    private void setupRemoteConfig() {
        HashMap<String, Object> defaultConfig = new HashMap<>();
        defaultConfig.put(Document.decrypt(""), true);
        defaultConfig.put(ContactInfo.decrypt(""), true);
        defaultConfig.put(Document.decrypt(""), true);
        defaultConfig.put(ContactInfo.decrypt(""), 1000);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(defaultConfig);
        // Defaults apply until fetchAndActivate succeeds; then the SettingsLoadListener built with
        // this activity is called.
        remoteConfig.fetchAndActivate().addOnSuccessListener(new SettingsLoadListener(this));

    }

    private void setupNotificationList() {
        // A new adapter and layout manager are made on every call, so each refresh replaces the
        // previous adapter instead of updating it.
        ArrayList<ContactInfo> info = loadNotifications();
        if (info.size() > 0) {
            tvInfo.setVisibility(View.INVISIBLE);
        }
        adapter = new StatusAdapter(info, this);
        chatList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        chatList.setAdapter(adapter);
    }

    private void onServiceToggle(View v) {
        // Returns a colon-free string from the secure settings, or null when the entry is absent;
        // null is handled in the check below.
        String notificationListeners = Settings.Secure.getString(getContentResolver(), Document.decrypt(""));
        // The access dialog appears only when the screen shows the not-running state and the
        // returned string lacks this package name; in that case the switch is forced back off.
        if (tvStatus.getText().equals("Service not running.")
                && (notificationListeners == null || !notificationListeners.contains(getPackageName()))) {
            showAccessDialog();
            serviceSwitch.setChecked(false);
        } else {
            //On toggle vibrates device
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // The switch has already changed state by the time the click arrives, so isChecked
            // gives the new state the user wants.
            SharedPreferences.Editor editor = prefs.edit();
            if (serviceSwitch.isChecked()) {
                // The dialog is built every time but showAutoStartDialog only shows it on one
                // matching manufacturer.
                showAutoStartDialog();
                tvStatus.setText("Service running.");
                editor.putBoolean("service_status", true);
                tvInfo.setText("Great! Now you will get Notification if someone deletes any message.");

            } else {
                tvStatus.setText("Service not running.");
                editor.putBoolean("service_status", false);
                tvInfo.setText("turn on the service to see messages here after being deleted");

            }
            editor.apply();
            editor.commit();

        }
    }

    public void showAutoStartDialog() {
        String model = Build.MANUFACTURER;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(ContactInfo.decrypt(""));
        String message = "Xiaomi devices require additional auto start permission to work properly.";
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(Document.decrypt(""), (dialog, which) -> openAutoStartSettings(dialog, which));
        // The manufacturer comparison ignores case.
        if (model.equalsIgnoreCase(ContactInfo.decrypt(""))) {
            alertBuilder.show();
        }

    }

    private void openHowWorkScreen(View v) {
        Intent intent = new Intent(this, ActivityHowWork.class);
        intent.putExtra(Document.decrypt(""), ContactInfo.decrypt(""));
        startActivity(intent);
    }

    private void openAutoStartSettings(DialogInterface dialog, int which) {
        // The target is an explicit component that may not exist on the device; startActivity then
        // throws and the exception is only logged.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(Document.decrypt(""), ContactInfo.decrypt("")));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The parent handler runs first and finishes the screen, and the interstitial is then
        // shown if the stored value differs.
        super.onBackPressed();
        if (!AppPrefs.getBlank().equals(ContactInfo.decrypt(""))) {
            AdHelper.showInterstitial();
        }
    }

    private void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    private ArrayList<ContactInfo> loadNotifications() {
        // A missing key gives null, which leaves the list empty instead of parsing.
        String json = prefs.getString("Notifications", null);
        notifications.clear();
        if (json != null) {
            Type notificationList = new DeleteMessageTypeToken(this).getType();
            // Gson builds a new list from the JSON and replaces the field, so the cleared list
            // above is no longer the one returned.
            notifications = gson.fromJson(json, notificationList);
        }

        // Gson returns null for JSON such as the literal null, and an empty list is used in that
        // case so callers never get null.
        if (notifications == null) {
            notifications = new ArrayList<>();
        }

        return notifications;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entries added while the screen was paused are picked up here and passed to the existing
        // adapter.
        notifications = loadNotifications();
        adapter.updateList(notifications);

    }

    /**
     * Each setter stores the value on the given activity and returns the same value.
     */
    public static boolean setShowDialog(ActivityDeleteMessage activity, boolean value) {
        activity.showDialog = value;
        return value;
    }

    public static boolean setShowBanner(ActivityDeleteMessage activity, boolean value) {
        activity.showBanner = value;
        return value;
    }

    public static long setRefreshDelay(ActivityDeleteMessage activity, long value) {
        activity.refreshDelayMs = value;
        return value;
    }

    public static FirebaseRemoteConfig getRemoteConfig(ActivityDeleteMessage activity) {
        return activity.remoteConfig;
    }

    public static boolean setRefreshOnResume(ActivityDeleteMessage activity, boolean value) {
        activity.refreshOnResume = value;
        return value;
    }
}
