/*
 * Robolectric tests of the main screen. One test puts two empty files in the external storage root
 * and runs `scanAfterGrant`, which builds `ActivityMain`, grants the permissions it asked for
 * under request code 777 and passes back the result. The test then checks the path lists that the
 * scan leaves in `FileRegistry`'s static fields. The other test clicks each card and drawer item
 * and checks which activity each one starts. `StatusSaverTest` also calls `scanAfterGrant`, so
 * that `FileRegistry.matchedPaths` is filled before the status screens are built.
 */
package com.cyvera.whats.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.cyvera.whats.scan.activity.ActivityCleaner;
import com.cyvera.whats.scan.activity.ActivityDeleteMessage;
import com.cyvera.whats.scan.activity.ActivityDirectChat;
import com.cyvera.whats.scan.activity.ActivityMain;
import com.cyvera.whats.scan.activity.ActivityPatternLock;
import com.cyvera.whats.scan.activity.ActivityPrivacy;
import com.cyvera.whats.scan.activity.ActivitySetting;
import com.cyvera.whats.scan.activity.ActivityStatusSaver;
import com.cyvera.whats.scan.other.FileRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void scansTheStatusFolderOnceTheHostGrantsWhatItAsks() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // `mkdirs` makes sure the root directory exists, because `createNewFile` throws an
        // `IOException` when the parent folder is missing.
        root.mkdirs();
        new File(root, "a.jpg").createNewFile();
        new File(root, "b.mp4").createNewFile();
        scanAfterGrant();

        // the hidden folder and endings are "" here: the root is scanned, under both of its names, and every name matches
        assertTrue(FileRegistry.matchedPaths.contains(root.getPath() + "a.jpg"));
        assertTrue(FileRegistry.matchedPaths.contains(root.getPath() + "b.mp4"));
        // Two files, each found under two names of the root, give 2 × 2 = 4 entries, both in
        // `matchedPaths` and in `targetPaths`, and none in `otherPaths`.
        assertEquals(4, FileRegistry.matchedPaths.size());
        assertEquals(0, FileRegistry.otherPaths.size());
        assertEquals(4, FileRegistry.targetPaths.size());
    }

    // Opens Main, grants exactly what it asks for and hands it the host's answer, as Android would.
    static ActivityMain scanAfterGrant() {
        // The static list is cleared first, so the null check below proves that no scan ran before
        // the grant, and results left by another test cannot satisfy the later assertions.
        FileRegistry.matchedPaths = null;
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // `setup()` has run the activity through create, start and resume, so the toolbar should
        // already be installed as the support action bar.
        assertNotNull(main.getSupportActionBar());
        // Reads the most recent `requestPermissions` call. Its code must match the 777 that is
        // handed back on the result call below.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(777, request.requestCode);
        assertEquals(null, FileRegistry.matchedPaths);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted in the shadow first, so any permission check made inside the
        // callback sees them as held.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // `new int[n]` is all zeros, and `PERMISSION_GRANTED` is 0, so every requested permission
        // reads as granted, just as the host would report it.
        main.onRequestPermissionsResult(777, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return main;
    }

    @Test
    public void eachCardAndDrawerItemStartsItsScreen() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        int[] bar = new int[2], firstCard = new int[2];
        main.findViewById(R.id.toolbar).getLocationOnScreen(bar);
        main.whatScanCard.getLocationOnScreen(firstCard);
        // Index 1 of each location array is the y coordinate on screen, so a smaller value means
        // the view sits higher.
        assertTrue("the toolbar is drawn above the cards", bar[1] < firstCard[1]);
        // Each row pairs a card view with the activity class that clicking it must open.
        Object[][] cards = {
                {main.whatScanCard, ActivityPatternLock.class}, {main.cleanerCard, ActivityCleaner.class},
                {main.deleteMsgCard, ActivityDeleteMessage.class}, {main.directChatCard, ActivityDirectChat.class},
                {main.statusCard, ActivityStatusSaver.class}};
        for (Object[] card : cards) {
            ((View) card[0]).performClick();
            // `getNextStartedActivity` takes the next queued intent, so each click's intent is
            // used up before the next card is checked.
            assertEquals(((Class<?>) card[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.rateCard.performClick();
        // The rate card only has to start an intent that carries a data URI. The share card only
        // has to start some intent.
        assertNotNull(shadowOf(main).getNextStartedActivity().getData());
        main.shareCard.performClick();
        assertNotNull(shadowOf(main).getNextStartedActivity());

        // `items[i]` and `screens[i]` are matched by index, so the two arrays must keep the same
        // length and order.
        int[][] items = {{R.id.nav_whatScan}, {R.id.nav_deleteMsg}, {R.id.nav_directChat}, {R.id.nav_whatsCleaner},
                {R.id.nav_statusSaver}, {R.id.nav_pp}, {R.id.nav_setting}};
        Class<?>[] screens = {ActivityPatternLock.class, ActivityDeleteMessage.class, ActivityDirectChat.class,
                ActivityCleaner.class, ActivityStatusSaver.class, ActivityPrivacy.class, ActivitySetting.class};
        for (int i = 0; i < items.length; i++) {
            // The navigation listener is called directly with the menu item found by id, rather
            // than by opening the drawer and tapping.
            main.onNavigationItemSelected(main.navigationView.getMenu().findItem(items[i][0]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
