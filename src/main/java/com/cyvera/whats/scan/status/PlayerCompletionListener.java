/*
 * When a clip loaded by playFileFrom ends, calls onPlaybackComplete, which releases the player,
 * resets the controls and flips the playing flag.
 */
package com.cyvera.whats.scan.status;

import android.media.MediaPlayer;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayerFragment fragment;

    public PlayerCompletionListener(AudioPlayerFragment audioPlayerFragment) {
        fragment = audioPlayerFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayerFragment.onPlaybackComplete(fragment);
    }
}
