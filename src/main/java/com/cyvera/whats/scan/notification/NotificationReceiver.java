/*
 * Broadcast receiver that plays the device's default notification sound on every broadcast it
 * gets, ignoring the intent's contents. Any failure, including a null ringtone, is printed and
 * swallowed.
 */
package com.cyvera.whats.scan.notification;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class NotificationReceiver extends WakefulBroadcastReceiver {

    public void playDefaultRingtone(Context context) {

        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            ringtone.play();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        playDefaultRingtone(context);
    }
}
