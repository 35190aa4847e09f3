/*
 * Notification listener that, while a stored flag is on, watches notifications from two specific
 * messaging packages. A notification whose text equals a fixed deleted-message phrase triggers an
 * alert that opens ActivityDeleteMessage with the cleaned title. Any other text is appended, with
 * a timestamp, to a JSON list kept in the same preferences file. On connection the listener
 * schedules a one-minute repeating alarm aimed at this service. When a start intent carries the
 * decoded restart action, onStartCommand toggles the component off and on and asks for a rebind.
 * cleanMessageText strips decoded markers from titles for both the alert and the stored record.
 */
package com.cyvera.whats.scan.other;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.activity.ActivityDeleteMessage;
import com.cyvera.whats.scan.model.ContactInfo;
import com.cyvera.whats.scan.model.ScanResult;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DeleteNotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            // This private file holds both the on/off flag and the saved message list. While the
            // flag is absent or false, the service does nothing.
            SharedPreferences sp = getSharedPreferences("Notification_Data", Context.MODE_PRIVATE);
            boolean isServiceRunning = sp.getBoolean("service_status", false);

            if (isServiceRunning) {

                Notification statusBarNotification = sbn.getNotification();
                Bundle extras = statusBarNotification.extras;

                // These defaults keep the comparisons below from failing when a lookup throws. A
                // key absent from extras still yields null, and the outer catch absorbs the
                // resulting exception.
                String packageName = "";
                String message = "";
                String id = "";
                try {
                    packageName = sbn.getPackageName();
                    id = extras.getString(ScanResult.decrypt(""));
                    try {
                        message = extras.getString(ScanResult.decrypt(""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception ignored) {
                }

                // Only exact matches on these two package names are handled. Every other app's
                // notifications are ignored.
                if (packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b")) {

                    // Only titles without this fixed prefix are processed. The others are dropped
                    // silently.
                    if (!id.startsWith("WhatsApp")) {
                        if (message.equals("This message was deleted")) {
                            //Alert the user about the deleted message if allowed
                            SharedPreferences prefs =
                                    getSharedPreferences("com.WhatScan_preferences", Context.MODE_PRIVATE);
                            // Both settings default to on when no value has been saved.
                            boolean notificationAlert = prefs.getBoolean("notification_alert", true);
                            boolean notificationSound = prefs.getBoolean("notification_sound", true);

                            if (notificationAlert) {
                                String name = cleanMessageText(id);
                                Intent intent = new Intent(DeleteNotificationService.this, ActivityDeleteMessage.class);
                                intent.putExtra(ScanResult.decrypt(""), name);
                                // Using the current time as the request code gives each alert its
                                // own PendingIntent, so earlier alerts keep their own name extra.
                                // The long value is truncated to int.
                                PendingIntent pendingIntent = PendingIntent.getActivity(DeleteNotificationService.this, (int) System.currentTimeMillis(), intent, 0);

                                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                                NotificationCompat.Builder builder = new NotificationCompat.Builder(DeleteNotificationService.this)
                                        .setContentIntent(pendingIntent)
                                        .setContentTitle(ScanResult.decrypt(""))
                                        .setAutoCancel(true)
                                        .setContentText(ScanResult.decrypt("") + name.trim() + ScanResult.decrypt(""));

                                if (notificationSound)
                                    builder.setSound(alarmSound);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    builder.setSmallIcon(R.mipmap.ic_launcher);
                                    builder.setColor(getResources().getColor(R.color.colorPrimary));
                                } else {
                                    builder.setSmallIcon(R.mipmap.ic_launcher);
                                }

                                NotificationManager notificationManager =
                                        getSystemService(NotificationManager.class);
                                // On O and later, the channel ID and name are both the app name
                                // string, so every alert reuses the same channel.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    builder.setChannelId(getString(R.string.app_name));
                                    NotificationChannel channel = new NotificationChannel(getString(R.string.app_name),
                                            getString(R.string.app_name),
                                            NotificationManager.IMPORTANCE_DEFAULT);
                                    if (notificationManager != null) {
                                        notificationManager.createNotificationChannel(channel);
                                    }
                                }
                                if (notificationManager != null) {
                                    // The ID is fixed at 1, so a new alert replaces this service's
                                    // previous one.
                                    notificationManager.notify(1, builder.build());
                                }
                            }
                        } else {
                            //If not deleted then save it
                            @SuppressLint("SimpleDateFormat")
                            DateFormat dateFormat = new SimpleDateFormat(ScanResult.decrypt(""));
                            // The timestamp uses a decoded pattern in the device's default time
                            // zone, taken at the moment the notification arrives.
                            Date date = new Date();
                            String newDate = dateFormat.format(date);

                            Gson gson = new Gson();
                            ArrayList<ContactInfo> notifications;
                            notifications = new ArrayList<>();
                            SharedPreferences.Editor editor = sp.edit();

                            // NotificationListType supplies the Type object that Gson uses to read
                            // the stored JSON back as a list of ContactInfo.
                            Type type = new NotificationListType(this).getType();

                            String notification = sp.getString("Notifications", null);

                            if (notification != null) {
                                // Without a saved list, the empty list created above is used.
                                notifications = gson.fromJson(notification, type);
                            }

                            // Returns without saving if any stored entry's getPhone() value equals
                            // this message text. Repeated posts of the same text are therefore
                            // stored once.
                            for (int i = 0; i < notifications.size(); i++) {
                                if ((notifications.get(i).getPhone()).equals(message)) {
                                    return;
                                }
                            }
                            // The record holds the source package, the cleaned title, the message
                            // text and the timestamp, passed in that order.
                            ContactInfo contactInfo = new ContactInfo(packageName, cleanMessageText(id),
                                    message, newDate);
                            notifications.add(contactInfo);
                            String output = gson.toJson(notifications);
                            editor.putString("Notifications", output);
                            // apply() already queues the write, and commit() then also writes
                            // synchronously on this thread.
                            editor.apply();
                            editor.commit();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the span from the first marker through the first occurrence of a second decoded
     * string, both ends inclusive. For example, with length 10, the marker at 3 and the end at 5,
     * characters 0–2 and 6–9 remain, seven in all. If the end string is missing (-1) or comes
     * before the marker, nothing is removed. Any exception falls back to the original title.
     */
    public String cleanMessageText(String title) {
        String marker = ScanResult.decrypt("");
        StringBuilder cleaned = new StringBuilder();
        String text;

        try {
            if (title.contains(marker)) {
                int indexFrom = title.indexOf(marker);
                int indexTo = title.indexOf(ScanResult.decrypt(""));

                for (int i = 0; i < title.length(); i++) {
                    if (!(i >= indexFrom && i <= indexTo)) {
                        cleaned.append(title.charAt(i));
                    }
                }
                text = cleaned.toString();
            } else {
                text = title;
            }
            if (text.contains(ScanResult.decrypt(""))) {
                int index = text.indexOf(':');
                // If the first colon sits three characters from the end, for example index 7 in a
                // 10-character text, that character is deleted from the builder used by the
                // cutting step.
                if (text.length() - 3 == index) {
                    text = cleaned.deleteCharAt(index).toString();
                }
            }
        } catch (Exception e) {
            text = title;
        }

        return text.trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns the listener component off and immediately back on without killing the process.
     * restartService follows this with requestRebind on Android N and later.
     */
    private void disableComponent() {
        try {
            ComponentName componentName = new ComponentName(this, DeleteNotificationService.class);
            PackageManager packageManager = getPackageManager();
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleRepeatingAlarm() {

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int currentMinute = calendar.get(Calendar.MINUTE);
            // Calendar is lenient, so minute 59 plus one rolls over to minute 0 of the next hour.
            // Seconds are kept, so the first run is about one minute from now.
            calendar.set(Calendar.MINUTE, currentMinute + 1);

            Intent alarmIntent = new Intent(DeleteNotificationService.this, DeleteNotificationService.class);
            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmIntent.setAction(ScanResult.decrypt(""));

            PendingIntent pendingIntent = PendingIntent.getService(DeleteNotificationService.this, 0, alarmIntent, 0);
            AlarmManager manager = getSystemService(AlarmManager.class);
            if (manager != null) {
                // Repeats every 60000 ms, which is one minute, from that start. Request code 0 and
                // flags 0 make rescheduling reuse the same PendingIntent.
                manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 60000, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            try {
                // Only the decoded restart action triggers a restart. Any other or null action
                // simply returns START_STICKY.
                if (intent.getAction() != null && intent.getAction().equals(ScanResult.decrypt(""))) {
                    restartService();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, redelivering a
        // null intent, which the null check above allows for.
        return START_STICKY;
    }

    /**
     * Each connection schedules the alarm again. Because the PendingIntent is the same, this
     * replaces the existing alarm instead of adding another.
     */
    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        scheduleRepeatingAlarm();
    }

    /**
     * requestRebind exists only from API 24, so on older devices the component toggle is the only
     * step.
     */
    public void restartService() {
        try {
            disableComponent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requestRebind(new ComponentName(getApplicationContext(), DeleteNotificationService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }
}
