/*
 * When a clip ends, hands control to AudioListFragment's resetPlayer, which restores the row and
 * releases the player.
 */
package com.cyvera.whats.scan.status;

import android.media.MediaPlayer;

public class FragmentCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioListFragment owner;

    public FragmentCompletionListener(AudioListFragment ownerArg) {
        owner = ownerArg;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AudioListFragment.resetPlayerFor(owner);
    }
}
