/*
 * Robolectric tests for the deleted-message feature: the notification listener service that saves
 * chat texts, the list screen that shows them, its service switch, and the search filter of its
 * adapter. Tests post synthetic notifications straight into the service and read what it saved
 * from the Notification_Data preferences as JSON through Gson. They then build the screens to
 * check rows, dialogs and started activities. await, also used by other test classes, polls a
 * condition while idling the main looper, for work that finishes later.
 */
package com.cyvera.whats.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.activity.ActivityDeleteMessage;
import com.cyvera.whats.scan.activity.ActivityHowWork;
import com.cyvera.whats.scan.activity.ActivityViewMessage;
import com.cyvera.whats.scan.adapter.StatusAdapter;
import com.cyvera.whats.scan.model.ContactInfo;
import com.cyvera.whats.scan.other.DeleteNotificationService;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeletedMessagesTest {
    private Context app;
    private SharedPreferences data;
    private DeleteNotificationService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = app.getSharedPreferences("Notification_Data", Context.MODE_PRIVATE);
        // setupService runs the service's creation, so onNotificationPosted can be called on it
        // directly without a real listener binding.
        service = Robolectric.setupService(DeleteNotificationService.class);
    }

    // A chat notification; the keys the service reads are hidden and "" here.
    private void post(String packageName, String text) {
        Notification notification = new Notification();
        notification.extras.putString("", text);
        // The package name fills both the package and the operation package, the id is 1, and the
        // post time is now; only the package and the text vary between calls.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private ArrayList<ContactInfo> saved() {
        String json = data.getString("Notifications", null);
        // A missing key means nothing was saved and gives an empty list. The array is copied into
        // an ArrayList so callers get a resizable list.
        return json == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(new Gson().fromJson(json, ContactInfo[].class)));
    }

    /**
     * Checks up to 200 times, sleeping 10 ms and idling the main looper between checks, about two
     * seconds in all. It then asserts the condition, so a timeout fails the test. The sleep gives
     * background threads time, and the idle runs what they posted back.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void savesEachChatMessageOnceAndListsThemNewestFirst() {
        // The service saves messages only while this flag is true.
        data.edit().putBoolean("service_status", true).apply();
        post("com.whatsapp", "Hello");
        // A repeat of the same text from the same package is not saved a second time.
        post("com.whatsapp", "Hello");
        post("com.whatsapp.w4b", "See you");
        // A package other than the two chat packages is ignored, which leaves two entries.
        post("org.example.other", "Not a chat");
        ArrayList<ContactInfo> saved = saved();
        assertEquals(2, saved.size());
        // Saved entries keep arrival order. The message text is read back through getPhone and the
        // package through getId.
        assertEquals("Hello", saved.get(0).getPhone());
        assertEquals("com.whatsapp", saved.get(0).getId());
        assertEquals("See you", saved.get(1).getPhone());

        ActivityDeleteMessage activity = Robolectric.buildActivity(ActivityDeleteMessage.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        // row 0 is the ad row, before the newest message; the older one follows
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("See you", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("Hello", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void savesNothingWhileTheServiceIsOff() {
        post("com.whatsapp", "Hello");
        // With service_status never set, its default keeps the service from saving.
        assertTrue(saved().isEmpty());
    }

    @Test
    public void aDeletedMessageRaisesTheAlertUnlessItIsTurnedOff() {
        data.edit().putBoolean("service_status", true).apply();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        post("com.whatsapp", "This message was deleted");
        // The deleted-message text raises one notification and is not itself saved as a message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertTrue(saved().isEmpty());

        manager.cancelAll();
        // notification_alert lives in a different preferences file from service_status. Setting it
        // false silences the alert even while the service runs.
        app.getSharedPreferences("com.WhatScan_preferences", Context.MODE_PRIVATE).edit().putBoolean("notification_alert", false).apply();
        post("com.whatsapp", "This message was deleted");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void theSwitchNeedsNotificationAccess() {
        ActivityDeleteMessage activity = Robolectric.buildActivity(ActivityDeleteMessage.class).setup().get();
        // Without notification access the switch stays off and an explaining dialog shows.
        activity.serviceSwitch.performClick();
        assertFalse(activity.serviceSwitch.isChecked());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button marks settings as opened, logs one analytics event, starts an
        // activity from the application context and leaves the service flag false.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.settingsOpened);
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(data.getBoolean("service_status", false));

        // the secure setting the code reads (its name is hidden and "" here) now names the package
        Settings.Secure.putString(activity.getContentResolver(), "", activity.getPackageName());
        // With access granted, the switch turns on, the status reads running and the flag is
        // saved.
        activity.serviceSwitch.performClick();
        assertTrue(activity.serviceSwitch.isChecked());
        assertEquals("Service running.", activity.tvStatus.getText().toString());
        assertTrue(data.getBoolean("service_status", false));

        // A second click reverses the status text and the saved flag.
        activity.serviceSwitch.performClick();
        assertEquals("Service not running.", activity.tvStatus.getText().toString());
        assertFalse(data.getBoolean("service_status", false));
    }

    @Test
    public void aRowOpensTheMessageAndHowItWorksOpensItsScreen() throws Exception {
        data.edit().putBoolean("service_status", true).apply();
        post("com.whatsapp", "First");
        post("com.whatsapp", "Second");
        ActivityDeleteMessage activity = Robolectric.buildActivity(ActivityDeleteMessage.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_chat);
        // Position 1 is the first message, because position 0 is the ad row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_main).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityViewMessage.class.getName(), opened.getComponent().getClassName());

        // every extra lands under the hidden key "": the last one, the time, is what the screen shows
        ActivityViewMessage view = Robolectric.buildActivity(ActivityViewMessage.class, opened).setup().get();
        assertEquals(opened.getStringExtra(""), ((TextView) view.findViewById(R.id.tv_message)).getText().toString());
        view.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the message screen.
        assertTrue(view.isFinishing());

        // The how-it-works image opens its own screen.
        activity.workImage.performClick();
        assertEquals(ActivityHowWork.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteConfigDefaultsReachTheScreen() throws Exception {
        ActivityDeleteMessage activity = Robolectric.buildActivity(ActivityDeleteMessage.class).setup().get();
        // refreshDelayMs is private, so it is read by reflection; setAccessible lifts the access
        // check.
        java.lang.reflect.Field delay = ActivityDeleteMessage.class.getDeclaredField("refreshDelayMs");
        delay.setAccessible(true);
        // the four defaults share the hidden key "": the last, 1000, is the one read
        await(() -> {
            try {
                return delay.getLong(activity) == 1000;
            } catch (IllegalAccessException e) {
                // IllegalAccessException is checked, so it is wrapped to fit BooleanSupplier and
                // fails the test if it occurs.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theFilterNarrowsBySenderOrMessageAndAnEmptyQueryRestores() throws Exception {
        ArrayList<ContactInfo> items = new ArrayList<>(Arrays.asList(
                new ContactInfo("com.whatsapp", "Alice", "lunch at noon", ""),
                new ContactInfo("com.whatsapp", "Bob", "Call Alice", ""),
                new ContactInfo("com.whatsapp", "Carol", "bye", "")));
        StatusAdapter adapter = new StatusAdapter(items, app);
        // Android's Filter matches on a worker thread and publishes the results on the main
        // thread, so each result is awaited rather than read at once.
        adapter.getFilter().filter("alice");
        // The lower-case query matches one contact's name and another contact's message, giving
        // two rows, so matching ignores case and covers both fields.
        await(() -> StatusAdapter.getItems(adapter).size() == 2);
        adapter.getFilter().filter("NOON");
        // An upper-case query that matches one message leaves only the first contact.
        await(() -> StatusAdapter.getItems(adapter).size() == 1);
        assertEquals("Alice", StatusAdapter.getItems(adapter).get(0).getName());
        adapter.getFilter().filter("");
        // An empty query brings back all three contacts.
        await(() -> StatusAdapter.getItems(adapter).size() == 3);
    }
}
