/*
 * Builds and posts this app's notifications from a Context handed in at construction.
 * showNotification takes the image route when the image value looks like a web URL: it downloads
 * the bitmap on the calling thread, creates a high-importance channel on Android O and later, and
 * posts a big-picture notification under ID 1. With no image, it posts an inbox-style notification
 * under ID 101 with the launcher icon and then plays the sound. Both routes build the sound URI
 * from two decoded fragments around the package name, and every notification opens ActivityMain.
 * isAppInBackground is a static helper that the messaging service queries before showing anything.
 */
package com.cyvera.whats.scan.notification;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.activity.ActivityMain;
import com.cyvera.whats.scan.model.Folder;
import com.cyvera.whats.scan.model.ShareTarget;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationHelper {

    /**
     * Supplied once by the constructor. Every system service, resource and package name below is
     * read through it.
     */
    private Context context;

    /**
     * A non-empty image that fails the length or URL check matches neither branch, so nothing is
     * posted and no sound plays.
     */
    public void showNotification(String title, String description, String image, String target) {

        // The URI is a decoded prefix, then the package name, then a decoded suffix.
        // playDefaultSound rebuilds the same URI for its ringtone.
        Uri soundUri = Uri.parse(ShareTarget.decrypt("") + context.getPackageName() +
                Folder.decrypt(""));

        NotificationManager notificationManager = context
                .getSystemService(NotificationManager.class);
        if (!TextUtils.isEmpty(image)) {
            if (image.length() > 4 && Patterns.WEB_URL.matcher(image).matches()) {
                Bitmap myBitmap;
                try {
                    // This is a blocking network call. On failure downloadBitmap returns null
                    // instead of throwing, and the null bitmap is passed on to the builder.
                    myBitmap = downloadBitmap(image);

                    Intent intent;
                    if (Folder.decrypt("").equals(target)) {
                        intent = new Intent(context, ActivityMain.class);
                    } else {
                        ShareTarget.decrypt("").equals(target);
                        intent = new Intent(context, ActivityMain.class);
                    }

                    // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent
                    // for ActivityMain, so older notifications from this helper lose their tap
                    // action.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);

                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                    s.setSummaryText(Html.fromHtml(description).toString());
                    s.bigPicture(myBitmap);

                    String channelId = null;
                    // Channels exist only from API 26. Creating a channel again with an existing
                    // ID updates its name and description instead of adding a second channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channelId = Folder.decrypt("");
                        try {
                            NotificationChannel channel = new NotificationChannel(channelId,
                                    ShareTarget.decrypt(""),
                                    NotificationManager.IMPORTANCE_HIGH);

                            channel.setDescription(description);
                            channel.enableLights(true);
                            channel.setLightColor(Color.RED);

                            assert notificationManager != null;
                            notificationManager.createNotificationChannel(channel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    assert channelId != null;
                    // bigLargeIcon(null) hides the large icon when the notification is expanded,
                    // so the picture stands alone. setWhen uses getWhenTimestamp, which gives 0 if
                    // parsing fails.
                    Notification notification = new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.drawable.nav_whatscan)
                            .setAutoCancel(true)
                            .setContentTitle(title)
                            .setContentText(description)
                            .setContentIntent(pendingIntent)
                            .setLargeIcon(myBitmap)
                            .setSound(soundUri)
                            .setColor(context.getResources().getColor(R.color.colorAccent))
                            .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setPriority(3)
                            .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(myBitmap)
                                    .bigLargeIcon(null))
                            .setWhen(getWhenTimestamp())
                            .build();

                    assert notificationManager != null;
                    // The ID is fixed at 1, so each image notification replaces the previous one
                    // instead of stacking.
                    notificationManager.notify(1, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An empty or null image produces a text-only notification, followed by an explicit
            // ringtone play.
            showInboxNotification(title, description, soundUri);
            playDefaultSound();
        }
    }

    /**
     * Returns null when the URL is malformed, the connection fails, or the stream is not a
     * decodable image. decodeStream itself returns null for undecodable data.
     */
    private Bitmap downloadBitmap(String url) {
        //Initializing the URL
        URL address;
        //Creating an HttpURLConnection
        HttpURLConnection connection;
        Bitmap bitmap = null;
        try {
            address = new URL(url);
            connection = (HttpURLConnection) address.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream, and the finally block disconnects even if
            // decoding throws.
            try (InputStream input = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Keeps the caller's Context for all later calls. No other setup is done.
     */
    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Always posts under ID 101, which is separate from the image notification's ID 1, so one of
     * each kind can be visible at once.
     */
    private void showInboxNotification(String title, String description, Uri soundUri) {
        Intent intent = new Intent(context, ActivityMain.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // The inbox style holds only the one description line.
        inboxStyle.addLine(description);

        NotificationManager notificationManager = context.getSystemService(
                NotificationManager.class);

        String channelId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = Folder.decrypt("");
            try {
                NotificationChannel channel = new NotificationChannel(channelId,
                        ShareTarget.decrypt(""), NotificationManager.IMPORTANCE_HIGH);

                channel.setDescription(description);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);

                assert notificationManager != null;
                notificationManager.createNotificationChannel(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        assert channelId != null;
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.nav_whatscan)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setSound(soundUri)
                .setStyle(inboxStyle)
                .setColor(context.getResources().getColor(R.color.colorAccent))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(3)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setContentText(description)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .build();
        assert notificationManager != null;
        notificationManager.notify(101, notification);
    }

    /**
     * Starts from true and clears it only on evidence that this package is in the foreground. An
     * empty process list therefore reports background.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = context
                .getSystemService(ActivityManager.class);
        boolean isInBackground = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            assert activityManager != null;
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager
                    .getRunningAppProcesses();
            // Any foreground process whose package list contains this package name counts, not
            // just the app's main process.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.
                        IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            assert activityManager != null;
            // On releases before Lollipop, only the top activity of the most recent task is
            // checked.
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            assert componentInfo != null;
            if (componentInfo.getPackageName().equals(context.getPackageName()))
                isInBackground = false;
        }
        return isInBackground;
    }

    /**
     * Errors are printed and swallowed, so a missing or unplayable sound never stops the caller. A
     * null ringtone is skipped.
     */
    public void playDefaultSound() {

        try {
            Uri notification = Uri.parse(ShareTarget.decrypt("") +
                    context.getPackageName() +
                    Folder.decrypt(""));

            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses a fixed input with a decoded pattern and returns the result in epoch milliseconds, or
     * 0 when parsing throws.
     */
    private static long getWhenTimestamp() {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat(Folder.decrypt(""));

        try {
            Date when = format.parse("");
            assert when != null;
            return when.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
