/*
 * When a clip ends, hands control to AudioPlayerFragment.onPlaybackComplete.
 */
package com.cyvera.whats.scan.status;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayerFragment owner;

    public PlaybackCompletionListener(AudioPlayerFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayerFragment.onPlaybackComplete(owner);
    }
}
