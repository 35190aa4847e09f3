/*
 * Starts the voice screen's player as soon as it reports it is prepared.
 */
package com.cyvera.whats.scan.activity;

import android.media.MediaPlayer;

public class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

    public final CleanerVoice voice;

    public void onPrepared(MediaPlayer mediaPlayer) {

        // Starts the player held by CleanerVoice, not the callback argument, so both must be the
        // same player.
        CleanerVoice.getPlayer(voice).start();
    }

    public VoicePreparedListener(CleanerVoice voice) {

        this.voice = voice;
    }
}
