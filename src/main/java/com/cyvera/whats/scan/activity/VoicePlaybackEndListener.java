/*
 * Completion callback that calls CleanerVoice.onPlaybackEnded when the media player reaches the
 * end.
 */
package com.cyvera.whats.scan.activity;

import android.media.MediaPlayer;

public class VoicePlaybackEndListener implements MediaPlayer.OnCompletionListener {

    public final CleanerVoice voice;

    public void onCompletion(MediaPlayer mediaPlayer) {

        CleanerVoice.onPlaybackEnded(voice);
    }

    public VoicePlaybackEndListener(CleanerVoice voice) {

        this.voice = voice;
    }
}
