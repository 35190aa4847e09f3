/*
 * Tests of the status saver screens. They cover the two cards, the recent list filled by a real
 * scan through `MainTest.scanAfterGrant`, and saving, deleting and removing rows fed from
 * `FileRegistry.targetPaths`. They also cover the image viewer and the video screen. `file`,
 * `tab`, `row` and `inner` create test files, find a fragment's view, fetch a bound row and unwrap
 * a chooser intent. Each test sets the static `FileRegistry` lists before building the screen that
 * shows them. Where a save may finish later, the test polls with `DeletedMessagesTest.await` until
 * a toast appears.
 */
package com.cyvera.whats.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.activity.ActivityRecentStatus;
import com.cyvera.whats.scan.activity.ActivitySaveStatus;
import com.cyvera.whats.scan.activity.ActivityStatusSaver;
import com.cyvera.whats.scan.activity.ActivityStatusView;
import com.cyvera.whats.scan.activity.ActivityVideoStatus;
import com.cyvera.whats.scan.other.FileRegistry;
import com.cyvera.whats.scan.status.PhotoListFragment;
import com.cyvera.whats.scan.status.RecentListFragment;
import com.cyvera.whats.scan.status.StatusListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * Writes the content's bytes in the platform charset into a file under the given folder of the
     * storage root, creating the folder if needed. `"second"` therefore gives a 6-byte file.
     */
    static File file(String folder, String name, String content) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /**
     * Returns the view of the first attached fragment of the given type, and fails with an
     * `AssertionError` naming the type if there is none.
     */
    static View tab(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static View row(View tab, int id, int position) {
        RecyclerView list = tab.findViewById(id);
        // `findViewHolderForAdapterPosition` gives null for a row that is not laid out, so this
        // throws unless the row is on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks that the started intent is a chooser and returns the intent it wraps under
     * `EXTRA_INTENT`.
     */
    private static Intent inner(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theSaverOpensItsTwoScreens() {
        ActivityStatusSaver saver = Robolectric.buildActivity(ActivityStatusSaver.class).setup().get();
        saver.findViewById(R.id.cv_recent).performClick();
        assertEquals(ActivityRecentStatus.class.getName(), shadowOf(saver).getNextStartedActivity().getComponent().getClassName());
        saver.findViewById(R.id.cv_saved).performClick();
        assertEquals(ActivitySaveStatus.class.getName(), shadowOf(saver).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScannedStatusesAreListedOpenedAndShared() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.mp4"}) {
            new File(root, name).createNewFile();
        }
        MainTest.scanAfterGrant();
        ArrayList<String> scanned = FileRegistry.matchedPaths;

        ActivityRecentStatus screen = Robolectric.buildActivity(ActivityRecentStatus.class).setup().get();
        View photos = tab(screen, PhotoListFragment.class);
        RecyclerView list = photos.findViewById(R.id.rv_status);
        // The adapter count must equal the number of scanned paths, and the photo tab hides its
        // empty text. The other tab shows its empty text.
        assertEquals(scanned.size(), list.getAdapter().getItemCount());
        assertEquals(View.GONE, photos.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.VISIBLE, tab(screen, StatusListFragment.class).findViewById(R.id.empty_text).getVisibility());

        // rows read the list from its end; row 0 is the ad row
        for (int position = 1; position < scanned.size(); position++) {
            // For example, with six scanned paths, row 1 shows index 4 and row 5 shows index 0.
            String path = scanned.get(scanned.size() - position - 1);
            View row = row(photos, R.id.rv_status, position);
            boolean video = path.endsWith(".mp4");
            // The play icon is shown only for `.mp4` rows.
            assertEquals(video ? View.VISIBLE : View.GONE, row.findViewById(R.id.icon_play).getVisibility());
            row.findViewById(R.id.iv_status).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals((video ? ActivityVideoStatus.class : ActivityStatusView.class).getName(), opened.getComponent().getClassName());
            // Video rows share through `iv_share` and image rows through `tv_share`. Either way,
            // the wrapped intent must carry the path's URI.
            row.findViewById(video ? R.id.iv_share : R.id.tv_share).performClick();
            Intent shared = inner(shadowOf(screen).getNextStartedActivity());
            assertEquals(Uri.parse(path), shared.getParcelableExtra(""));
        }
    }

    @Test
    public void aRowIsSavedDeletedOrDropped() throws Exception {
        File one = file("Statuses", "one.jpg", "first");
        File two = file("Statuses", "two.mp4", "second");
        File three = file("Statuses", "three.jpg", "third");
        // With three entries, row p shows index 3 − p − 1, so row 1 is `two.mp4` (index 1) and row
        // 2 is `three.jpg` (index 0).
        FileRegistry.targetPaths = new ArrayList<>(Arrays.asList(three.getPath(), two.getPath(), one.getPath()));
        ActivitySaveStatus screen = Robolectric.buildActivity(ActivitySaveStatus.class).setup().get();
        View recent = tab(screen, RecentListFragment.class);
        RecyclerView list = recent.findViewById(R.id.rv_status);

        // row 1 shows two.mp4: it is saved to the save folder (the storage root with its hidden name "")
        ShadowToast.reset();
        row(recent, R.id.rv_status, 1).findViewById(R.id.tv_download).performClick();
        // The copy's path is the root path with the name appended directly, with no separator.
        File copy = new File(Environment.getExternalStorageDirectory().getPath() + "two.mp4");
        DeletedMessagesTest.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(copy.exists());
        // The copy must match the source's length, which is 6 bytes for `"second"`.
        assertEquals(two.length(), copy.length());

        // Delete removes the file from disk and its row, so the count drops from 3 to 2.
        row(recent, R.id.rv_status, 2).findViewById(R.id.iv_delete).performClick();
        assertFalse(three.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        // Idling applies pending list updates before row 1 is fetched again.
        shadowOf(Looper.getMainLooper()).idle();
        // Remove drops only the row, so the count goes from 2 to 1 while `two.mp4` stays on disk.
        row(recent, R.id.rv_status, 1).findViewById(R.id.iv_remove).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(two.exists());
    }

    @Test
    public void theViewerPagesAndSavesAndSharesTheShownImage() throws Exception {
        File first = file("Statuses", "first.jpg", "1");
        File second = file("Statuses", "second.jpg", "22");
        FileRegistry.matchedPaths = new ArrayList<>(Arrays.asList(first.getPath(), second.getPath()));
        // as a status row opens it: the position and the list's name land under the hidden key ""
        Intent intent = new Intent().putExtra("", 1).putExtra("", "");
        ActivityStatusView viewer = Robolectric.buildActivity(ActivityStatusView.class, intent).setup().get();
        assertEquals(2, viewer.statusAdapter.getCount());
        // With page 1 shown, the test expects `first.jpg`, index 0 of the list, as both the saved
        // copy and the shared URI.
        viewer.viewPager.setCurrentItem(1);

        ShadowToast.reset();
        viewer.findViewById(R.id.iv_download).performClick();
        File copy = new File(Environment.getExternalStorageDirectory().getPath() + "first.jpg");
        assertTrue(copy.exists());
        // The copy and its toast are checked right after the click, without polling.
        assertNotNull(ShadowToast.getLatestToast());

        viewer.findViewById(R.id.iv_share).performClick();
        assertEquals(Uri.parse(first.getPath()), inner(shadowOf(viewer).getNextStartedActivity()).getParcelableExtra(""));
        viewer.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theVideoScreenPlaysAndSavesItsVideo() throws Exception {
        File video = file("Statuses", "clip.mp4", "video bytes");
        Intent intent = new Intent().putExtra("", video.getPath());
        ActivityVideoStatus screen = Robolectric.buildActivity(ActivityVideoStatus.class, intent).setup().get();
        // The video must already be playing once `setup()` returns.
        assertTrue(screen.videoView.isPlaying());
        ShadowToast.reset();
        screen.findViewById(R.id.iv_download).performClick();
        DeletedMessagesTest.await(() -> ShadowToast.getLatestToast() != null);
        // The saved copy must appear under the root path with the name appended directly.
        assertTrue(new File(Environment.getExternalStorageDirectory().getPath() + "clip.mp4").exists());
    }
}
