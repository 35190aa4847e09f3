/*
 * When prepared, starts the player the fragment currently holds, not the mediaPlayer argument; the
 * two differ if the fragment has since replaced its player.
 */
package com.cyvera.whats.scan.status;

import android.media.MediaPlayer;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayerFragment fragment;

    public PlayerPreparedListener(AudioPlayerFragment audioPlayerFragment) {
        fragment = audioPlayerFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        AudioPlayerFragment.getMediaPlayer(fragment).start();
    }
}
