/*
 * Robolectric tests for the main screen's entry points: the pattern lock in front of the web scan
 * screen, direct chat, the alert switch in settings, the privacy page and the remove-ads menu
 * item. Pattern tests open the lock from the main screen, draw on its grid with synthetic touch
 * events, and read the lock's message and the activity it starts. A pattern stored by one lock is
 * seen by the next lock in the same test, and the unlock case relies on that. Other tests set
 * values through AppPrefs or shared preferences before building a screen, then check what it loads
 * or starts.
 */
package com.cyvera.whats.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvera.whats.scan.activity.ActivityDirectChat;
import com.cyvera.whats.scan.activity.ActivityMain;
import com.cyvera.whats.scan.activity.ActivityPatternLock;
import com.cyvera.whats.scan.activity.ActivityPrivacy;
import com.cyvera.whats.scan.activity.ActivitySetting;
import com.cyvera.whats.scan.activity.ActivityWhatScan;
import com.cyvera.whats.scan.other.DeleteNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    // Draws a pattern through the given cells of the 3x3 grid, as a finger would.
    private static void draw(ActivityPatternLock lock, int... cells) {
        // The grid must already be laid out, or every cell sits at 0,0 with no size and the
        // touches miss.
        ViewGroup grid = lock.findViewById(R.id.pattern_grid);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            View cell = grid.getChildAt(cells[i]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // All events share one timestamp. The down lands on the first cell's centre and each
            // move on a later cell's centre; the coordinates are relative to the grid, since the
            // events are dispatched to it.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
        }
        View last = grid.getChildAt(cells[cells.length - 1]);
        // The up lands one pixel inside the last cell's top-left corner, so it still falls within
        // that cell.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, last.getLeft() + 1, last.getTop() + 1, 0));
    }

    /**
     * Clicking the scan card on a fresh main screen must start the lock. The lock is then built
     * from that intent.
     */
    private static ActivityPatternLock openLockFromMain() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.whatScanCard.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPatternLock.class.getName(), intent.getComponent().getClassName());
        ActivityPatternLock lock = Robolectric.buildActivity(ActivityPatternLock.class, intent).setup().get();
        // Idling runs the first layout pass, so the cells have real bounds for draw; the width
        // check fails early if they do not.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.findViewById(R.id.pattern_grid).getWidth() > 0);
        // Clearing main's queue keeps a later getNextStartedActivity from returning this lock
        // intent again.
        shadowOf(main).clearNextStartedActivities();
        return lock;
    }

    private static String message(ActivityPatternLock lock) {
        return ((TextView) lock.findViewById(R.id.tv_pattern_message)).getText().toString();
    }

    @Test
    public void aPatternDrawnTwiceIsStoredAndOpensTheWebView() {
        ActivityPatternLock lock = openLockFromMain();
        assertEquals("Draw an unlock pattern", message(lock));
        // The first drawing only records the pattern. Nothing starts until the same cells are
        // drawn a second time.
        draw(lock, 0, 1, 2, 5);
        assertNull(shadowOf(lock).getNextStartedActivity());
        draw(lock, 0, 1, 2, 5);
        Intent opened = shadowOf(lock).getNextStartedActivity();
        assertEquals(ActivityWhatScan.class.getName(), opened.getComponent().getClassName());

        // The agent is set before the web screen is built, and the screen's WebView must report it
        // afterwards.
        AppPrefs.setAgentString("Desktop agent");
        ActivityWhatScan web = Robolectric.buildActivity(ActivityWhatScan.class, opened).setup().get();
        assertEquals(ActivityWhatScan.WEB_URL, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Desktop agent", web.webView.getSettings().getUserAgentString());

        // once stored, the lock unlocks with that pattern only
        ActivityPatternLock again = openLockFromMain();
        assertEquals("Draw your pattern to unlock", message(again));
        // 0, 1, 2 is a prefix of the stored 0, 1, 2, 5 and is still rejected, so the whole
        // sequence has to match.
        draw(again, 0, 1, 2);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Wrong pattern, try again", message(again));
        draw(again, 0, 1, 2, 5);
        assertEquals(ActivityWhatScan.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMismatchedConfirmationStoresNothing() {
        ActivityPatternLock lock = openLockFromMain();
        // The two drawings share only cell 4, so the confirmation does not match.
        draw(lock, 0, 4, 8);
        draw(lock, 2, 4, 6);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals("The patterns differ, draw a new one", message(lock));
        // A fresh lock still asks for a new pattern, which shows that the mismatch left nothing
        // stored.
        assertEquals("Draw an unlock pattern", message(openLockFromMain()));
    }

    @Test
    public void afterAPushTokenTheWebScanCardStillOpens() {
        // the token is kept under the hidden key "", which Main's own reads under "" then see
        AppPrefs.setBlank("token-1");
        // Unlike the pattern tests, the card here starts the web scan screen itself, not the lock.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Anything main started during setup is dropped, so the next started activity is the
        // card's.
        shadowOf(main).clearNextStartedActivities();
        main.whatScanCard.performClick();
        assertEquals(ActivityWhatScan.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void directChatOpensTheChatLinkOrAsksForANumber() {
        ActivityDirectChat chat = Robolectric.buildActivity(ActivityDirectChat.class).setup().get();
        chat.messageInput.setText("Hi there");
        // Without a number nothing starts and a toast asks for one, even though a message is
        // typed.
        chat.findViewById(R.id.btn_send).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.et_number)).setText("+44 20 7946 0000");
        chat.findViewById(R.id.btn_send).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The phone parameter keeps only the digits of the typed number; the plus sign and spaces
        // are dropped.
        assertEquals("442079460000", view.getData().getQueryParameter("phone"));
        assertEquals("Hi there", view.getData().getQueryParameter("text"));

        chat.findViewById(R.id.iv_clear).performClick();
        // The clear icon empties the message field.
        assertEquals("", chat.messageInput.getText().toString());
    }

    @Test
    public void turningTheAlertOffStopsTheDeletedMessageAlert() {
        Context app = RuntimeEnvironment.getApplication();
        // service_status is written to the preferences file the settings screen reads, so the
        // switch starts checked.
        app.getSharedPreferences("Notification_Data", Context.MODE_PRIVATE).edit().putBoolean("service_status", true).apply();
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertTrue(setting.toggleSwitch.isChecked());
        setting.findViewById(R.id.rl_alert).performClick();
        assertFalse(setting.toggleSwitch.isChecked());
        // A second settings screen also shows the switch off, so the change was saved, not only
        // displayed.
        assertFalse(Robolectric.buildActivity(ActivitySetting.class).setup().get().toggleSwitch.isChecked());

        Notification notification = new Notification();
        notification.extras.putString("", "This message was deleted");
        // With the alert turned off, a deleted-message notification from the chat package must
        // raise no notification of the app's own.
        Robolectric.setupService(DeleteNotificationService.class).onNotificationPosted(new StatusBarNotification("com.whatsapp",
                "com.whatsapp", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void privacyLoadsTheAddressTheSettingsHold() {
        // The address set through AppPrefs must be the one the privacy WebView loads.
        AppPrefs.setPrivacyUrl("https://example.org/privacy");
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        assertEquals("https://example.org/privacy", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void removeAdsGoesToTheStoreWhichAnswersUnpaid() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        AppPrefs.setRemoveAdsPurchase("");
        // onNavigationItemSelected returns true for a handled item. Idling lets work the billing
        // flow posted run before the purchase check.
        assertTrue(main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_remove_ads)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.billingProcessor.isPurchased(AppPrefs.getRemoveAdsProductKey()));
        // The stored purchase value stays as it was set, so the unpaid answer writes nothing new
        // there.
        assertEquals("", AppPrefs.getRemoveAdsPurchase());
    }
}
