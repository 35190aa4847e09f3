package com.cyvera.whats.scan.other;

import android.app.Activity;
import android.os.Environment;
import android.os.StrictMode;

import com.cyvera.whats.scan.model.StringDecoder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

// ActivityMain's start-up steps.
public class AppUtils {

    // Lets the status files be shared by their file Uri, as the share listeners pass them.
    public static void prepare() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    // With storage granted, makes the folder that statuses are saved to.
    public static void onPermissionsGranted(Activity activity) {
        File saveDir = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.decrypt(""));
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
    }

    // Records that the dashboard was opened.
    public static void initialize(Activity activity) {
        FirebaseAnalytics.getInstance(activity).logEvent("app_open", null);
    }
}
