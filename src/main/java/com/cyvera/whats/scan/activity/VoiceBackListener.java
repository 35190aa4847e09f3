/*
 * Back-button click handler for CleanerVoice.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class VoiceBackListener implements View.OnClickListener {

    public final CleanerVoice voice;

    public void onClick(View view) {

        voice.onBackPressed();
    }

    public VoiceBackListener(CleanerVoice voice) {

        this.voice = voice;
    }
}
