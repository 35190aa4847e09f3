/*
 * Plays audio files from one of two storage folders, one clip at a time. It drives a play/pause
 * button, a seek bar and the keep-screen-on flag. The constructor fixes both folder paths.
 * onCreateView inflates a phone or tablet layout and starts a background load, and scanStatusFiles
 * rebuilds statusFiles from whichever folder exists. Other classes in the package reach the
 * private fields and methods through the static accessors. The play button's listener calls
 * togglePlayback and then inverts playing, so the private methods that touch playing are written
 * around that later inversion.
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

import com.cyvera.whats.scan.AppPrefs;
import com.cyvera.whats.scan.R;
import com.cyvera.whats.scan.model.ScanResult;
import com.cyvera.whats.scan.model.ShareTarget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class AudioPlayerFragment extends Fragment {
    private TextView emptyView;
    private Handler handler;
    private ImageView playButton;
    /**
     * True while a clip plays. PlayToggleClickListener inverts it after each toggle, and
     * releasePlayer inverts it when playback ends.
     */
    private boolean playing;
    private SeekBar seekBar;
    /**
     * Second candidate folder. If both folders exist, this one wins in scanStatusFiles because its
     * check runs last.
     */
    private File altStatusDir;
    /**
     * Folder chosen by the last scan. If neither folder has ever existed it stays null, and new
     * File(null) then throws a NullPointerException that the scan catches.
     */
    private String currentPath;
    private TextView durationText;
    private Runnable progressUpdater;
    private RecyclerView recyclerView;
    private File statusDir;
    /**
     * Replaced by a new list on every scan, so code holding the old list does not see the new
     * files.
     */
    private ArrayList<ScanResult> statusFiles;
    private TextView titleText;
    private MediaPlayer mediaPlayer;

    public AudioPlayerFragment() {
        playing = false;
        // Handler() binds to the looper of the thread running the constructor, which must
        // therefore have one.
        handler = new Handler();
        progressUpdater = new ProgressUpdater(this);
        statusDir = new File(Environment.getExternalStorageDirectory() + AppPrefs.decodeString(""));
        altStatusDir = new File(Environment.getExternalStorageDirectory() + ShareTarget.decrypt(""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A smallest width of 600dp or more picks the tablet layout. For example, 600 gives the
        // tablet layout and 599 gives the phone layout.
        if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            view = inflater.inflate(R.layout.fragment_item_tablet, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_item, container, false);
        }
        recyclerView = view.findViewById(R.id.rv_item);
        emptyView = view.findViewById(R.id.tv_empty);
        // Both view fields are assigned before the load starts, so the task's callbacks can read
        // them through the accessors.
        new AudioLoadTask(this, null).execute();
        return view;
    }

    /**
     * These static accessors give listener and task classes private access. Each setter returns
     * the value it stored.
     */
    public static TextView getTitleText(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.titleText;
    }

    public static TextView setTitleText(AudioPlayerFragment audioPlayerFragment, TextView textView) {
        audioPlayerFragment.titleText = textView;
        return textView;
    }

    public static void refreshStatusFiles(AudioPlayerFragment audioPlayerFragment) {
        audioPlayerFragment.scanStatusFiles();
    }

    public static void onPlaybackComplete(AudioPlayerFragment audioPlayerFragment) {
        audioPlayerFragment.releasePlayer();
    }

    public static MediaPlayer getMediaPlayer(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.mediaPlayer;
    }

    public static MediaPlayer setMediaPlayer(AudioPlayerFragment audioPlayerFragment, MediaPlayer mediaPlayer) {
        audioPlayerFragment.mediaPlayer = mediaPlayer;
        return mediaPlayer;
    }

    public static Handler getHandler(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.handler;
    }

    public static ImageView getPlayButton(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.playButton;
    }

    public static ImageView setPlayButton(AudioPlayerFragment audioPlayerFragment, ImageView imageView) {
        audioPlayerFragment.playButton = imageView;
        return imageView;
    }

    public static SeekBar getSeekBar(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.seekBar;
    }

    public static SeekBar setSeekBar(AudioPlayerFragment audioPlayerFragment, SeekBar seekBar) {
        audioPlayerFragment.seekBar = seekBar;
        return seekBar;
    }

    public static TextView getEmptyView(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.emptyView;
    }

    public static TextView setDurationText(AudioPlayerFragment audioPlayerFragment, TextView textView) {
        audioPlayerFragment.durationText = textView;
        return textView;
    }

    public static RecyclerView getRecyclerView(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.recyclerView;
    }

    public static Runnable getProgressUpdater(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.progressUpdater;
    }

    public static ArrayList<ScanResult> getStatusFiles(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.statusFiles;
    }

    public static void updateProgress(AudioPlayerFragment audioPlayerFragment) {
        audioPlayerFragment.scheduleProgressUpdate();
    }

    public static void startPlaybackAt(AudioPlayerFragment audioPlayerFragment, int seekPos, String path) {
        audioPlayerFragment.playFileFrom(seekPos, path);
    }

    public static void togglePlayback(AudioPlayerFragment audioPlayerFragment, boolean playing, String path) {
        audioPlayerFragment.togglePlaybackFile(playing, path);
    }

    public static boolean isPlaying(AudioPlayerFragment audioPlayerFragment) {
        return audioPlayerFragment.playing;
    }

    public static boolean setPlaying(AudioPlayerFragment audioPlayerFragment, boolean playing) {
        audioPlayerFragment.playing = playing;
        return playing;
    }

    /**
     * Ends playback fully: stops, resets, releases and drops the player, fills the seek bar, and
     * removes keep-screen-on. It runs on completion and from onStop. mediaPlayer, playButton,
     * seekBar, titleText and durationText must all be non-null.
     */
    private void releasePlayer() {
        playButton.setImageResource(R.drawable.icon_play);
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        seekBar.setProgress(seekBar.getMax());
        // The flag is flipped rather than set. Coming from the true value that onStop checks, it
        // ends false.
        playing = !playing;
        titleText.setText(durationText.getText());
        seekBar.setProgress(seekBar.getMax());
        // requireNonNull throws if the fragment is detached, so this must run while it is
        // attached.
        Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void scanStatusFiles() {
        // The checks run in order, so the second existing folder overwrites the first.
        if (statusDir.exists()) {
            currentPath = Environment.getExternalStorageDirectory() + AppPrefs.decodeString("");
        }
        if (altStatusDir.exists()) {
            currentPath = Environment.getExternalStorageDirectory() + ShareTarget.decrypt("");
        }
        statusFiles = new ArrayList<>();
        try {
            // listFiles returns null for a missing or unreadable folder. requireNonNull turns that
            // into the caught exception, leaving statusFiles empty.
            for (File file : Objects.requireNonNull(new File(currentPath).listFiles())) {
                // Only plain files are kept, minus one name matched case-insensitively. Each entry
                // stores the name, the modification time in milliseconds as text, the size in
                // bytes as text, and the absolute path.
                if (file.isFile() && !file.getName().equalsIgnoreCase(AppPrefs.decodeString(""))) {
                    statusFiles.add(new ScanResult(file.getName(), String.valueOf(file.lastModified()), String.valueOf(file.length()), file.getAbsolutePath()));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares path without starting it, positioned at seekPos milliseconds (30000 means 30 s).
     * The seek bar's maximum becomes the clip's duration. On IOException the player is released
     * and nulled and the screen flag is left alone.
     */
    private void playFileFrom(int seekPos, String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            seekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.seekTo(seekPos);
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Keeps the player and its position and stops the progress loop. mediaPlayer must be non-null.
     */
    private void pausePlayback() {
        playButton.setImageResource(R.drawable.icon_play);
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.pause();
    }

    /**
     * playing is the state before the click: false starts path, true pauses. startPlayback always
     * builds a new player, so play after a pause starts from the file's beginning.
     */
    private void togglePlaybackFile(boolean playing, String path) {
        if (!playing) {
            startPlayback(path);
        } else {
            pausePlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // a clip that plays ends here, as at its end: the button plays it anew on return
        if (mediaPlayer != null && playing) {
            releasePlayer();
        }
    }

    private void startPlayback(String path) {
        playButton.setImageResource(R.drawable.icon_pause);
        // The old player is released before the field is replaced, so at most one player is held.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare() blocks until the file is ready, which is why start() can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
            seekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            playButton.setImageResource(R.drawable.icon_play);
            // the play button's listener turns this over once this returns, leaving it not playing
            playing = true;
            return;
        }
        // The completion listener and progress loop are set up only after a successful start.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        scheduleProgressUpdate();
        Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Drops any queued progress run so it cannot touch views after destruction.
        handler.removeCallbacks(progressUpdater);
    }

    private void scheduleProgressUpdate() {
        // A zero delay runs progressUpdater on the handler's next pass through its queue.
        handler.postDelayed(progressUpdater, 0);
    }
}
