/*
 * Handles incoming Firebase Cloud Messaging pushes. onMessageReceived copies five values out of
 * the data payload into fields, keyed by strings decoded through AppPrefs, and then picks a
 * display path. A message with a notification block returns without showing anything when the app
 * is in the background; otherwise it plays a sound and goes to NotificationHelper. Data-only
 * messages go straight to NotificationHelper. The message type decides whether the image value is
 * passed as it is or prefixed with AppPrefs.getMainUrl(), and onNewToken hands each refreshed
 * registration token to AppPrefs.
 */
package com.cyvera.whats.scan.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.activity.ActivityMain;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Reassigned on every show call. onMessageReceived also creates its own local helper of the
     * same name, used only to play the sound.
     */
    public NotificationHelper notificationHelper;
    public String title;
    public String messageType;
    public String body;
    public String imageUrl;
    public String target;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // These fields are overwritten on each message, so they hold only the latest push's
        // values. A key missing from the payload leaves its field null.
        messageType = data.get(AppPrefs.decodeString(""));

        title = data.get(AppPrefs.decodeString(""));
        body = data.get(AppPrefs.decodeString(""));
        imageUrl = data.get(AppPrefs.decodeString(""));
        target = data.get(AppPrefs.decodeString(""));
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Intent notificationIntent = new Intent(this, ActivityMain.class);
            boolean isInBackground = NotificationHelper.isAppInBackground(getApplicationContext());
            if (isInBackground) {
                return;
            }

            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
            notificationHelper.playDefaultSound();

            // An empty or null image value takes the plain path whatever the message type.
            if (TextUtils.isEmpty(imageUrl)) {
                showNotification(getApplicationContext(), title, body, notificationIntent, imageUrl, target);
            } else {
                // With an image present, only two decoded message types produce a notification.
                // Any other type shows nothing.
                if (AppPrefs.decodeString("").equals(messageType)) {
                    showNotification(getApplicationContext(), title, body, notificationIntent, imageUrl, target);
                } else if (AppPrefs.decodeString("").equals(messageType)) {
                    // Here the image value is treated as relative and appended directly to the
                    // main URL string, with no separator added.
                    showNotificationClearTop(getApplicationContext(), title, body, notificationIntent, AppPrefs.getMainUrl() + imageUrl, target);
                }
            }

        } else if (data.size() > 0) {
            Intent notificationIntent = new Intent(this, ActivityMain.class);
            // Unlike the branch above, this checks only for null, so an empty image string still
            // goes through the type check.
            if (imageUrl != null) {
                if (AppPrefs.decodeString("").equals(messageType)) {
                    showNotification(getApplicationContext(), title, body, notificationIntent, imageUrl, target);
                } else if (AppPrefs.decodeString("").equals(messageType)) {
                    showNotificationClearTop(getApplicationContext(), title, body, notificationIntent, AppPrefs.getMainUrl() + imageUrl, target);
                }
            } else {
                showNotification(getApplicationContext(), title, body, notificationIntent, imageUrl, target);
            }
        }
    }

    private void showNotification(Context context, String title, String body, Intent intent, String imageUrl, String target) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, body, imageUrl, target);
    }

    /**
     * Does the same forwarding as showNotification. Only the launch flags set on the intent
     * differ.
     */
    private void showNotificationClearTop(Context context, String title, String body, Intent intent, String imageUrl, String target) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationHelper.showNotification(title, body, imageUrl, target);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Passes the new token to AppPrefs.setBlank after the superclass handler has run.
        AppPrefs.setBlank(token);
    }
}
