/*
 * When an AudioListFragment clip ends, hands that fragment to AudioListFragment.resetPlayerFor,
 * whichever player fired.
 */
package com.cyvera.whats.scan.status;

import android.media.MediaPlayer;

public class ClipCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioListFragment fragment;

    public ClipCompletionListener(AudioListFragment audioListFragment) {
        fragment = audioListFragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        AudioListFragment.resetPlayerFor(fragment);
    }
}
