/*
 * Robolectric tests that drive the cleaner screen and its per-category list screens against real
 * files written to the emulated external storage. Each test starts from three fixture files made
 * in setUp: two at the storage root and one in a Voice subfolder. The tests check the counts shown
 * in text views, which files remain after confirm dialogs, the screens the view links start, and
 * audio and voice playback through the shadow media player. Helpers read a text view, wait for a
 * list to lay out every row, and find a tab fragment by type. The waiting goes through
 * DeletedMessagesTest.await, which also idles the main looper.
 */
package com.cyvera.whats.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.activity.ActivityCleaner;
import com.cyvera.whats.scan.activity.ActivityShowImage;
import com.cyvera.whats.scan.activity.ActivityVideoStatus;
import com.cyvera.whats.scan.activity.CleanerAudio;
import com.cyvera.whats.scan.activity.CleanerBackup;
import com.cyvera.whats.scan.activity.CleanerImage;
import com.cyvera.whats.scan.activity.CleanerProfile;
import com.cyvera.whats.scan.activity.CleanerVideo;
import com.cyvera.whats.scan.activity.CleanerVoice;
import com.cyvera.whats.scan.activity.CleanerWallpaper;
import com.cyvera.whats.scan.status.AudioListFragment;
import com.cyvera.whats.scan.status.AudioPlayerFragment;
import com.cyvera.whats.scan.status.HostFragment;
import com.cyvera.whats.scan.status.ImageFolderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

// Every folder the cleaner names is the storage root here (their names are hidden and ""), so each
// category holds the files of the root, and the total counts the root under all eight of its names.
@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
    private File root;
    /**
     * Kept so tests can check which fixtures a delete removed. The nested file sits one folder
     * below the root, which lets the tests tell root-level clearing apart from recursive clearing.
     */
    private File image;
    private File video;
    private File nested;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        image = StatusSaverTest.file("", "a.jpg", "image");
        video = StatusSaverTest.file("", "b.mp4", "video");
        nested = StatusSaverTest.file("Voice", "c.opus", "voice");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until an adapter is attached and every item has a laid-out child, then returns the
     * item count. A list too long to fit on screen would never meet that condition and would fail
     * once the wait runs out.
     */
    private static int rows(View parent) throws Exception {
        RecyclerView list = parent.findViewById(R.id.rv_item);
        DeletedMessagesTest.await(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list.getAdapter().getItemCount();
    }

    /**
     * Returns the first attached fragment of the type, in the order getFragments gives. A missing
     * tab fails with the class's simple name.
     */
    private static Fragment tab(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void opensWithTheCountsAndClearsTheCacheOnceGranted() throws Exception {
        // the total holds past 2 GB: the root stands under eight names, each holding the four files
        File big = StatusSaverTest.file("Backups", "big.crypt", "");
        // setLength makes a 3 << 30 = 3221225472-byte file without writing its contents, where the
        // file system supports sparse files. That one file is already past Integer.MAX_VALUE.
        try (RandomAccessFile sparse = new RandomAccessFile(big, "rw")) {
            sparse.setLength(3L << 30);
        }
        ActivityCleaner denied = Robolectric.buildActivity(ActivityCleaner.class).setup().get();
        // The expected sum is computed in long arithmetic, so the assertion fails if the activity
        // added up the total in an int and it wrapped.
        assertEquals(8 * (big.length() + image.length() + video.length() + nested.length()), denied.totalBytes);
        // The big file is removed before the next screen is built, so the later counts see only
        // the three fixtures.
        assertTrue(big.delete());

        // a denial closes the screen and asks no more
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED for both permissions. 888 is the request code the
        // activity uses, as the grant path below asserts.
        denied.onRequestPermissionsResult(888, asked.requestedPermissions, new int[]{-1, -1});
        // The same request object still being the last one shows that the denial issued no new
        // request.
        assertSame(asked, shadowOf(denied).getLastRequestedPermission());
        assertTrue(denied.isFinishing());

        ActivityController<ActivityCleaner> controller = Robolectric.buildActivity(ActivityCleaner.class).setup();
        ActivityCleaner cleaner = controller.get();
        // These counts hold with the big file gone: 24 is eight times the three fixture files,
        // matching the eight-fold total above.
        assertEquals("24", text(cleaner, R.id.tv_all_files));
        assertEquals("2", text(cleaner, R.id.tv_backup_files));
        assertEquals("4", text(cleaner, R.id.tv_image_files));
        assertEquals("3", text(cleaner, R.id.tv_voice_files));
        assertTrue(image.exists());

        // a file that only the granted storage shows is counted once the grant comes
        StatusSaverTest.file("Media", "e.jpg", "new");
        ShadowActivity.PermissionsRequest request = shadowOf(cleaner).getLastRequestedPermission();
        assertEquals(888, request.requestCode);
        // The shadow grant comes first, so later permission checks inside the activity agree with
        // the result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[n] is all zeros, which is PERMISSION_GRANTED for every requested permission.
        cleaner.onRequestPermissionsResult(888, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Granting clears the two root files but keeps the file in the Voice subfolder, so the
        // clearing does not descend into folders.
        assertFalse(image.exists());
        assertFalse(video.exists());
        assertTrue(nested.exists());
        // The recount shows only after the main looper is idled. 16 is eight times the two files
        // left: the nested voice file and the new Media file.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("16", text(controller.get(), R.id.tv_all_files));
    }

    @Test
    public void aCategorysDeleteAsksAndOnlyYesDeletes() {
        ActivityCleaner cleaner = Robolectric.buildActivity(ActivityCleaner.class).setup().get();
        // a folder of the category that this device lacks is passed over
        cleaner.videoPathSecondary = new File(root, "missing").getPath();
        // One click leaves two dialogs showing. The newer one is declined with the first button,
        // then the older one is confirmed with the second.
        cleaner.deleteVideoButton.performClick();
        List<Dialog> asked = ShadowDialog.getShownDialogs();
        Dialog no = asked.get(asked.size() - 1);
        no.findViewById(R.id.tv_button1).performClick();
        // Declining closes that dialog and deletes nothing.
        assertFalse(no.isShowing());
        assertTrue(image.exists());

        Dialog yes = asked.get(asked.size() - 2);
        // Confirming removes both root files but not the nested one, and the total falls to 8,
        // eight times the one file left.
        yes.findViewById(R.id.tv_button2).performClick();
        assertFalse(image.exists());
        assertFalse(video.exists());
        assertTrue(nested.exists());
        assertEquals("8", text(cleaner, R.id.tv_all_files));
    }

    @Test
    public void clearAllAsksThenDeletesEverything() {
        ActivityCleaner cleaner = Robolectric.buildActivity(ActivityCleaner.class).setup().get();
        // One backup folder points at a missing path, so clearing everything must pass over it
        // without failing.
        cleaner.backupPathPrimary = new File(root, "missing").getPath();
        cleaner.clearAllCard.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2).performClick();
        assertFalse(image.exists());
        assertFalse(nested.exists());
        // The emptied screen shows the zero-files and zero-size string resources rather than
        // numbers.
        assertEquals(cleaner.getString(R.string._0_files), text(cleaner, R.id.tv_all_files));
        assertEquals(cleaner.getString(R.string._0_size), text(cleaner, R.id.tv_all_size));
    }

    @Test
    public void eachViewLinkOpensItsListAndTheReturnRefreshes() throws Exception {
        ActivityController<ActivityCleaner> controller = Robolectric.buildActivity(ActivityCleaner.class).setup();
        ActivityCleaner cleaner = controller.get();
        // Each row holds the link view, the screen class it must start and the row count that
        // screen's first list must show; the voice screen expects 3 where the others expect 2.
        Object[][] links = {
                {cleaner.viewBackupButton, CleanerBackup.class, 2}, {cleaner.viewWallpaperButton, CleanerWallpaper.class, 2},
                {cleaner.viewProfileButton, CleanerProfile.class, 2}, {cleaner.viewVoiceButton, CleanerVoice.class, 3},
                {cleaner.viewVideoButton, CleanerVideo.class, 2}, {cleaner.viewImageButton, CleanerImage.class, 2},
                {cleaner.viewAudioButton, CleanerAudio.class, 2}};
        for (Object[] link : links) {
            ((View) link[0]).performClick();
            Intent intent = shadowOf(cleaner).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), intent.getComponent().getClassName());
            // The started intent is passed to buildActivity so the screen sees whatever extras the
            // cleaner put on it. asSubclass turns the class from the table into an activity class
            // for Robolectric.
            FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(((Class<?>) link[1]).asSubclass(Activity.class), intent).setup().get();
            // a screen with tabs shows its first tab's list first
            assertEquals(link[1].toString(), link[2], rows(screen.getWindow().getDecorView()));
        }

        // a file more in a category's folder shows once the category's screen is left
        cleaner.viewBackupButton.performClick();
        // The file is made after the backup link was clicked. Pausing and resuming the cleaner is
        // what makes it recount, and backups rise from 2 to 3.
        StatusSaverTest.file("", "d.txt", "new");
        controller.pause().resume();
        assertEquals("3", text(cleaner, R.id.tv_backup_files));
    }

    @Test
    public void rowsOpenTheirImageOrVideo() throws Exception {
        CleanerImage images = Robolectric.buildActivity(CleanerImage.class).setup().get();
        View folder = tab(images, ImageFolderFragment.class).getView();
        // Waiting for every row first ensures the holder at position 0 exists;
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        rows(folder);
        ((RecyclerView) folder.findViewById(R.id.rv_item)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ActivityShowImage.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());

        CleanerVideo videos = Robolectric.buildActivity(CleanerVideo.class).setup().get();
        View host = tab(videos, HostFragment.class).getView();
        rows(host);
        ((RecyclerView) host.findViewById(R.id.rv_item)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ActivityVideoStatus.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAudioRowPlaysPausesAndSeeksOnBothTabs() throws Exception {
        // Registering media info makes the shadow player treat each path as a 60000 ms clip with
        // no preparation delay. The two root files are the ones these tabs are expected to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(image.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<CleanerAudio> controller = Robolectric.buildActivity(CleanerAudio.class).setup();
        AudioListFragment list = (AudioListFragment) tab(controller.get(), AudioListFragment.class);
        AudioPlayerFragment sent = (AudioPlayerFragment) tab(controller.get(), AudioPlayerFragment.class);
        // One routine runs on both tabs. The suppliers and the runnable reach each fragment's
        // player, playing flag and ticker through its static accessors.
        playPauseSeek(controller, list.getView(), () -> AudioListFragment.getPlayer(list), () -> AudioListFragment.isPlaying(list),
                () -> AudioListFragment.getHandler(list).removeCallbacks(AudioListFragment.getProgressRunnable(list)));
        playPauseSeek(controller, sent.getView(), () -> AudioPlayerFragment.getMediaPlayer(sent), () -> AudioPlayerFragment.isPlaying(sent),
                () -> AudioPlayerFragment.getHandler(sent).removeCallbacks(AudioPlayerFragment.getProgressUpdater(sent)));
    }

    /**
     * Taps the first row's send area, then uses the dialog it opened to play, pause, seek to 5000
     * ms, and play again around a stop and restart of the activity. The ticker is cancelled after
     * each play and after the seek.
     */
    private static void playPauseSeek(ActivityController<?> controller, View tab, Supplier<MediaPlayer> player,
                                      BooleanSupplier playing, Runnable stopTicker) throws Exception {
        rows(tab);
        ((RecyclerView) tab.findViewById(R.id.rv_item)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rl_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_play).performClick();
        MediaPlayer media = player.get();
        assertTrue(media.isPlaying());
        dialog.findViewById(R.id.iv_play).performClick();
        assertFalse(media.isPlaying());

        SeekBar seekBar = dialog.findViewById(R.id.seek_bar);
        // The listener is called directly with fromUser true, as a drag by the user would report
        // it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 5000, true);
        // the progress ticker reposts itself at once while a player exists: stop it before the seek completes
        stopTicker.run();
        shadowOf(Looper.getMainLooper()).idle();
        // With the ticker stopped, idling lets the shadow player finish the seek, and the position
        // then reads exactly 5000 ms.
        assertEquals(5000, media.getCurrentPosition());

        // play again, then leave the app and come back: the clip has stopped and the button plays it anew
        dialog.findViewById(R.id.iv_play).performClick();
        assertTrue(player.get().isPlaying());
        stopTicker.run();
        // Stopping the activity must stop playback, which the fragment reports through its playing
        // flag.
        controller.pause().stop();
        assertFalse(playing.getAsBoolean());
        controller.restart().resume();
        // player.get() is read again rather than reusing media, so the check still holds if the
        // fragment holds a different player after the restart.
        dialog.findViewById(R.id.iv_play).performClick();
        assertTrue(player.get().isPlaying());
        stopTicker.run();
    }

    @Test
    public void aVoiceRowPlaysAndPauses() throws Exception {
        // Only the nested voice file is registered, since the voice screen's first row is expected
        // to play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(nested.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CleanerVoice voice = Robolectric.buildActivity(CleanerVoice.class).setup().get();
        View row = ((RecyclerView) voice.findViewById(R.id.rv_item)).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.iv_icon).performClick();
        // Idling runs any work the click queued on the main looper before the playing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CleanerVoice.getPlayer(voice).isPlaying());
        row.findViewById(R.id.iv_icon).performClick();
        assertFalse(CleanerVoice.getPlayer(voice).isPlaying());
    }

    @Test
    public void deleteAllEmptiesTheProfileScreen() throws Exception {
        CleanerProfile profile = Robolectric.buildActivity(CleanerProfile.class).setup().get();
        // Both the item list and the adapter must reach two before the delete, so the button acts
        // on a loaded screen.
        DeletedMessagesTest.await(() -> profile.items.size() == 2 && profile.recyclerView.getAdapter().getItemCount() == 2);
        profile.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2).performClick();
        assertFalse(image.exists());
        assertFalse(video.exists());
        // The empty view turns visible only after later work runs, hence the wait rather than a
        // direct check.
        DeletedMessagesTest.await(() -> profile.emptyView.getVisibility() == View.VISIBLE);
    }
}
