/*
 * Sends a click on its view to the CleanerAudio screen's back handling.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

/**
 * Back-button click handler for the audio screen.
 */
public class AudioBackListener implements View.OnClickListener {

    public final CleanerAudio audio;

    public void onClick(View view) {

        audio.onBackPressed();
    }

    public AudioBackListener(CleanerAudio audio) {

        this.audio = audio;
    }
}
