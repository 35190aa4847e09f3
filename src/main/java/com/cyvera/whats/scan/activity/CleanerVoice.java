/*
 * Collects every file under one storage folder, going down into subfolders, as Summary rows, and
 * lists them through CleanerBackup.showList with AudioAdapter. A single MediaPlayer serves the
 * whole screen, along with the path it was opened on and a toggle flag. Static methods give the
 * listener classes access to all three. The player is released when playback ends, when another
 * file is started and when the activity is destroyed.
 */
package com.cyvera.whats.scan.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvera.whats.scan.model.Summary;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

// The cleaner's voice notes, from the folder and its subfolders; a row's play button plays or pauses it.
public class CleanerVoice extends AppCompatActivity {
    /**
     * The external storage root plus a suffix from Summary.decrypt.
     */
    private final String directory = Environment.getExternalStorageDirectory() + Summary.decrypt("");
    private MediaPlayer player;
    /**
     * Lets a second tap on the paused file resume it instead of starting over.
     */
    private String playingPath;
    /**
     * Written only through setToggleState and cleared by onPlaybackEnded; togglePlayback takes its
     * own flag argument instead of reading this one.
     */
    private boolean toggleOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Summary> items = new ArrayList<>();
        collect(new File(directory), items);
        CleanerBackup.showList(this, "Voice notes", new VoiceBackListener(this),
                new AudioAdapter(this, items), new LinearLayoutManager(this));
    }

    private void collect(File folder, ArrayList<Summary> items) {
        File[] files = folder.listFiles();
        // A missing or unreadable folder adds nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Depth first: a subfolder's files go in where that subfolder was met.
                collect(file, items);
            } else {
                // Each row holds the name, the short size, the absolute path and the modified
                // date.
                items.add(new Summary(file.getName(), Formatter.formatShortFileSize(this, file.length()),
                        file.getAbsolutePath(), DateFormat.getDateTimeInstance().format(new Date(file.lastModified()))));
            }
        }
    }

    // Plays the file, resuming it if it is the one paused; when on, pauses.
    public static void togglePlayback(CleanerVoice voice, boolean on, String path) {
        if (on) {
            if (voice.player != null) {
                // Pausing keeps the player and its path, so a later call with the same path
                // resumes it.
                voice.player.pause();
            }
            return;
        }
        // Same path and a live player: resume from where it paused, without preparing again.
        if (voice.player != null && path.equals(voice.playingPath)) {
            voice.player.start();
            return;
        }
        // Any other file first releases the old player, so only one is ever alive.
        release(voice);
        voice.player = new MediaPlayer();
        voice.playingPath = path;
        try {
            voice.player.setDataSource(path);
            voice.player.setOnPreparedListener(new VoicePreparedListener(voice));
            voice.player.setOnCompletionListener(new VoiceCompletionListener(voice));
            // prepareAsync does not block; what happens once the file is ready is left to
            // VoicePreparedListener.
            voice.player.prepareAsync();
        } catch (IOException e) {
            // On failure the trace is printed, and the new player and path stay in place.
            e.printStackTrace();
        }
    }

    public static boolean isToggleOn(CleanerVoice voice) {
        return voice.toggleOn;
    }

    public static void setToggleState(CleanerVoice voice, boolean on) {
        voice.toggleOn = on;
    }

    public static MediaPlayer getPlayer(CleanerVoice voice) {
        return voice.player;
    }

    public static void onPlaybackEnded(CleanerVoice voice) {
        // The flag is cleared and the player released, so the next tap builds a new player.
        voice.toggleOn = false;
        release(voice);
    }

    private static void release(CleanerVoice voice) {
        if (voice.player != null) {
            voice.player.release();
            // The fields are nulled, so later calls see no player instead of a released one.
            voice.player = null;
            voice.playingPath = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here stops the sound from outliving the screen.
        release(this);
    }
}
