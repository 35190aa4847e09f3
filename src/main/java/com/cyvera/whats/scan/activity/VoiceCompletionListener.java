/*
 * Tells CleanerVoice that playback has ended when its media player completes.
 */
package com.cyvera.whats.scan.activity;

import android.media.MediaPlayer;

public class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    public final CleanerVoice voice;

    public void onCompletion(MediaPlayer mediaPlayer) {

        CleanerVoice.onPlaybackEnded(voice);
    }

    public VoiceCompletionListener(CleanerVoice voice) {

        this.voice = voice;
    }
}
