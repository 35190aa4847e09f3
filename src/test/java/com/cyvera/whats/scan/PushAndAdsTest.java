/*
 * Tests the push-message path and the ad views. `MessagingService` handles incoming messages and
 * new tokens, and `NotificationHelper` posts a notification whose image comes from a local HTTP
 * server. A receiver registered for the push broadcast plays the default notification sound. An
 * activity banner and a list row hold ad views. Posted notifications are read back through the
 * shadow `NotificationManager`. Foreground state is faked by replacing the process list that the
 * shadow `ActivityManager` reports. The ad tests first store, through `AppPrefs.setBlank`, the
 * same kind of value that `onNewToken` is shown to save.
 */
package com.cyvera.whats.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.activity.ActivityDeleteMessage;
import com.cyvera.whats.scan.activity.ActivityMain;
import com.cyvera.whats.scan.adapter.NativeAdFooterHolder;
import com.cyvera.whats.scan.adapter.StatusAdapter;
import com.cyvera.whats.scan.model.ContactInfo;
import com.cyvera.whats.scan.notification.MessagingService;
import com.cyvera.whats.scan.notification.NotificationHelper;
import com.cyvera.whats.scan.notification.NotificationReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {
    /**
     * Both fields are set again in `setUp` before each test.
     */
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
    }

    /**
     * Reports this package as the only running process, with pid 1. Its importance is `FOREGROUND`
     * or `CACHED`, which decides whether code that checks the running processes sees the app in
     * front.
     */
    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // `setProcesses` replaces the whole list, so only this one entry exists afterwards.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    // The message's keys are hidden and "" here, so each of its fields reads the one value under "".
    private static RemoteMessage message(String value, boolean withNotification) {
        Map<String, String> data = new HashMap<>();
        data.put("", value);
        // When `withNotification` is false, null is passed, so the message carries only the data
        // map.
        return new RemoteMessage(data, withNotification ? new RemoteMessage.Notification("Title", "Body") : null);
    }

    @Test
    public void aPushPostsTheAppsNotificationWhileTheAppIsInFront() {
        // `setupService` creates the service and runs its `onCreate` before messages are
        // delivered.
        MessagingService service = Robolectric.setupService(MessagingService.class);
        setForeground(true);
        service.onMessageReceived(message("", true));
        // A message with a notification part and a data-only message each post exactly one
        // notification while the app is in front. `cancelAll` in between keeps each count to one
        // message.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        notifications.cancelAll();
        service.onMessageReceived(message("", false));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        notifications.cancelAll();

        // a type that matches no branch posts nothing; nor does a notification part while the app is behind
        service.onMessageReceived(message("offer", true));
        setForeground(false);
        service.onMessageReceived(message("", true));
        // This zero covers both calls above: neither the unmatched type while in front nor a valid
        // message while behind may post anything.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void anImagePushForAnotherTargetOpensTheApp() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address, and a backlog of 0 uses
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/offer.png", exchange -> {
            // The declared length of 4 matches the four bytes written. `close` ends the exchange,
            // so the client sees a complete response.
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[]{1, 2, 3, 4});
            exchange.close();
        });
        server.start();
        // The URL uses the port that was actually bound, because port 0 was requested.
        String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/offer.png";
        // The `finally` block stops the server even when an assertion fails. `stop(0)` stops it
        // without waiting.
        try {
            new NotificationHelper(app).showNotification("Title", "Body", image, "offer");
            // The notification is looked up by id 1. Its content intent must open `ActivityMain`,
            // even though the push names the type `"offer"`.
            Notification posted = shadowOf(notifications).getNotification(1);
            assertEquals(ActivityMain.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
            // nor does a push that names no target go unshown
            notifications.cancelAll();
            // A null type must still post exactly one notification.
            new NotificationHelper(app).showNotification("Title", "Body", image, null);
            assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aNewTokenIsKept() {
        Robolectric.setupService(MessagingService.class).onNewToken("token-1");
        // The token passed to `onNewToken` must be readable afterwards through
        // `AppPrefs.getBlank`.
        assertEquals("token-1", AppPrefs.getBlank());
    }

    @Test
    public void thePushBroadcastPlaysTheDefaultSound() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Lists the receivers whose intent filters match the push action. Exactly one is expected,
        // and it must be `NotificationReceiver`.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(push);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof NotificationReceiver);
        // `ShadowMediaPlayer` needs media info registered for a data source before a player can
        // prepare it. Here that is 1000 ms of duration and no preparation delay, for the default
        // notification sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each player created, so the test can count them and read their
        // state afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        app.sendBroadcast(push);
        // `sendBroadcast` is delivered through the main looper, so the test idles it before
        // checking the players.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, players.size());
        // Exactly one player must have been created, and it must have been started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void withAdsOnTheBannerFallsBackThenHidesAndBackShowsNoInterstitial() {
        AppPrefs.setBlank("token-1");
        ActivityDeleteMessage activity = Robolectric.buildActivity(ActivityDeleteMessage.class).setup().get();
        // Idling runs the ad callbacks that were posted during setup. After that, the banner
        // container holds an `AdView` as its first child but is `GONE`.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banner = activity.findViewById(R.id.ll_banner);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, banner.getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back must finish the activity without starting anything, so no next intent is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNativeAdRowHidesAfterNoFill() {
        AppPrefs.setBlank("token-1");
        ArrayList<ContactInfo> items = new ArrayList<>();
        // Eight rows are built. Position 7 must get a view type whose holder is a
        // `NativeAdFooterHolder`, otherwise the cast below throws.
        for (int i = 0; i < 8; i++) {
            items.add(new ContactInfo("com.whatsapp", "Sender " + i, "Message " + i, ""));
        }
        StatusAdapter adapter = new StatusAdapter(items, app);
        RecyclerView parent = new RecyclerView(app);
        // The parent needs a layout manager so that `onCreateViewHolder` can inflate the row into
        // it.
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(7));
        adapter.onBindViewHolder(holder, 7);
        FrameLayout footer = NativeAdFooterHolder.getFooter((NativeAdFooterHolder) holder);
        // The footer is visible right after binding and turns `GONE` only once the looper runs the
        // no-fill result.
        assertEquals(View.VISIBLE, footer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, footer.getVisibility());
    }
}
