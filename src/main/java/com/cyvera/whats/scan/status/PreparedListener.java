/*
 * When the player is prepared, starts the fragment's current player, which is read through the
 * accessor rather than taken from the callback argument.
 */
package com.cyvera.whats.scan.status;

import android.media.MediaPlayer;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioListFragment owner;

    public PreparedListener(AudioListFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        AudioListFragment.getPlayer(owner).start();
    }
}
