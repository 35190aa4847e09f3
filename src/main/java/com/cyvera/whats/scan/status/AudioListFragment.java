/*
 * Lists files from a folder on external storage and plays a chosen clip with a MediaPlayer, a seek
 * bar and a time label. onCreateView inflates a phone or tablet layout and starts LoadListTask.
 * The static accessors let the package's listener and task classes read and replace this
 * fragment's private state. The row views (play button, seek bar, name and time labels) arrive
 * through setters and must be set before any play, pause or reset call. PlayClickListener calls
 * togglePlayFor with the current playing flag and then flips that flag. The screen is kept on from
 * the start of playback until resetPlayer clears it.
 */
package com.cyvera.whats.scan.status;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanFile;
import com.cyvera.whats.scan.model.ScanResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class AudioListFragment extends Fragment {

    /**
     * Taken from the inflated layout; the other view fields are supplied from outside through the
     * setters.
     */
    private RecyclerView recyclerView;
    private TextView emptyView, nameView, timeView;
    private SeekBar seekBar;
    /**
     * Read by togglePlay to choose between start and pause. A successful start or pause leaves it
     * unchanged; the caller flips it afterwards.
     */
    private boolean playing = false;
    /**
     * Null while no clip is loaded. startPlayer and playFrom create it, and resetPlayer releases
     * it and sets it back to null.
     */
    private MediaPlayer player;
    private ImageView playButton;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment;
     * progressRunnable is posted to it.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable = new ProgressTicker(this);
    /**
     * Candidate folders. loadFiles checks A and then B, so when both exist the B path is the one
     * used.
     */
    private File externalDirA = new File(Environment.getExternalStorageDirectory() + ScanFile.decrypt(""));
    private File externalDirB = new File(Environment.getExternalStorageDirectory() + ScanFile.decrypt(""));
    /**
     * Filled by loadFiles and null until the first load has run.
     */
    private ArrayList<ScanResult> files;
    /**
     * Stays null when neither candidate folder exists; loadFiles then ends through its
     * NullPointerException catch with an empty list.
     */
    private String directory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView;

        // A smallest width of 600dp or more selects the tablet layout.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            fragmentView = inflater.inflate(R.layout.fragment_item_tablet, container, false);
        } else {
            fragmentView = inflater.inflate(R.layout.fragment_item, container, false);
        }

        recyclerView = fragmentView.findViewById(R.id.rv_item);
        emptyView = fragmentView.findViewById(R.id.tv_empty);

        // Loading starts only after recyclerView and emptyView are assigned, because the task's
        // results are shown through them.
        new LoadListTask(this, null).execute();

        return fragmentView;
    }

    /**
     * Each static setter below stores its argument and returns it unchanged.
     */
    public static TextView getEmptyView(AudioListFragment fragment) {
        return fragment.emptyView;
    }

    public static TextView setNameView(AudioListFragment fragment, TextView nameView) {
        fragment.nameView = nameView;
        return nameView;
    }

    public static void scheduleProgressFor(AudioListFragment fragment) {
        fragment.scheduleProgress();
    }

    public static void refreshFilesFor(AudioListFragment fragment) {
        fragment.loadFiles();
    }

    public static MediaPlayer getPlayer(AudioListFragment fragment) {
        return fragment.player;
    }

    public static MediaPlayer setPlayer(AudioListFragment fragment, MediaPlayer player) {
        fragment.player = player;
        return player;
    }

    public static Handler getHandler(AudioListFragment fragment) {
        return fragment.handler;
    }

    public static ImageView getPlayButton(AudioListFragment fragment) {
        return fragment.playButton;
    }

    public static ImageView setPlayButton(AudioListFragment fragment, ImageView playButton) {
        fragment.playButton = playButton;
        return playButton;
    }

    public static SeekBar getSeekBar(AudioListFragment fragment) {
        return fragment.seekBar;
    }

    public static SeekBar setSeekBar(AudioListFragment fragment, SeekBar seekBar) {
        fragment.seekBar = seekBar;
        return seekBar;
    }

    public static TextView getTimeView(AudioListFragment fragment) {
        return fragment.timeView;
    }

    public static TextView setTimeView(AudioListFragment fragment, TextView timeView) {
        fragment.timeView = timeView;
        return timeView;
    }

    public static RecyclerView getRecyclerView(AudioListFragment fragment) {
        return fragment.recyclerView;
    }

    public static Runnable getProgressRunnable(AudioListFragment fragment) {
        return fragment.progressRunnable;
    }

    public static ArrayList<ScanResult> getFiles(AudioListFragment fragment) {
        return fragment.files;
    }

    public static void resetPlayerFor(AudioListFragment fragment) {
        fragment.resetPlayer();
    }

    public static void playFromFor(AudioListFragment fragment, int seekPos, String path) {
        fragment.playFrom(seekPos, path);
    }

    public static void togglePlayFor(AudioListFragment fragment, boolean playing, String path) {
        fragment.togglePlay(playing, path);
    }

    public static boolean isPlaying(AudioListFragment fragment) {
        return fragment.playing;
    }

    public static boolean setPlaying(AudioListFragment fragment, boolean playing) {
        fragment.playing = playing;
        return playing;
    }

    /**
     * When not playing, the clip is started; otherwise the current player is paused. A later start
     * builds a new player, so playback begins again from the start of the file.
     */
    private void togglePlay(boolean playing, String path) {
        if (!playing) {
            startPlayer(path);
        } else {
            pausePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // a clip that plays ends here, as at its end: the button plays it anew on return
        if (player != null && playing) {
            resetPlayer();
        }
    }

    /**
     * Returns the row to its idle state. It needs player, playButton, seekBar, timeView and
     * nameView to be non-null. The onStop path reaches it only while playing is true, so the flip
     * below leaves the flag false.
     */
    private void resetPlayer() {
        playButton.setImageResource(R.drawable.icon_play);
        // Pending progress updates are removed before the player is released.
        handler.removeCallbacks(progressRunnable);
        player.stop();
        player.reset();
        player.release();
        player = null;
        // The bar is left full to show that the clip has ended.
        seekBar.setProgress(seekBar.getMax());
        playing = !playing;
        // The running time in the label is replaced by the text of the name label.
        timeView.setText(nameView.getText());
        seekBar.setProgress(seekBar.getMax());
        // Clears the keep-screen-on flag set when playback started. requireNonNull throws if the
        // fragment has no activity.
        Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Loads path and moves it to seekPos milliseconds without starting it. The play button, the
     * playing flag and progress updates are left untouched.
     */
    private void playFrom(int seekPos, String path) {
        player = new MediaPlayer();

        try {
            player.setDataSource(path);
            player.prepare();
            // The bar's maximum is the duration in milliseconds, so bar values can be passed
            // straight to seekTo.
            seekBar.setMax(player.getDuration());
            player.seekTo(seekPos);

            player.setOnCompletionListener(new FragmentCompletionListener(this));

        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            return;
        }

        Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Builds one ScanResult per regular file: name, last-modified time in milliseconds as text,
     * size in bytes as text, and absolute path. Files matching one name, compared without case,
     * are skipped.
     */
    private void loadFiles() {
        if (externalDirA.exists()) {
            directory = Environment.getExternalStorageDirectory() + ScanFile.decrypt("");
        }

        if (externalDirB.exists()) {
            directory = Environment.getExternalStorageDirectory() + ScanFile.decrypt("");
        }

        // The list is replaced before listing, so a failed listing leaves an empty list rather
        // than null.
        files = new ArrayList<>();

        try {
            // listFiles returns null for a missing or unreadable folder, and requireNonNull turns
            // that into the exception caught below. A null directory also throws here.
            for (File file : Objects.requireNonNull(new File(directory).listFiles())) {
                if (file.isFile() && !file.getName().equalsIgnoreCase(ScanFile.decrypt(""))) {
                    files.add(new ScanResult(file.getName(), String.valueOf(file.lastModified()), String.valueOf(file.length()), file.getAbsolutePath()));
                }
            }
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
    }

    private void pausePlayer() {
        playButton.setImageResource(R.drawable.icon_play);
        handler.removeCallbacks(progressRunnable);
        player.pause();
    }

    /**
     * Any previous player is released first. prepare runs synchronously, and start follows right
     * after it.
     */
    private void startPlayer(String path) {
        playButton.setImageResource(R.drawable.icon_pause);

        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            seekBar.setMax(player.getDuration());

            player.setOnPreparedListener(new PreparedListener(this));

        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            playButton.setImageResource(R.drawable.icon_play);
            // the play button's listener turns this over once this returns, leaving it not playing
            playing = true;
            return;
        }
        // The completion listener and the progress updates are only set up after a successful
        // start.
        player.setOnCompletionListener(new ClipCompletionListener(this));
        scheduleProgress();
        Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Releases a player that is still held and cancels any pending progress update.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * A zero delay runs the runnable on the next pass of the handler's message queue.
     */
    private void scheduleProgress() {
        handler.postDelayed(progressRunnable, 0);
    }
}
