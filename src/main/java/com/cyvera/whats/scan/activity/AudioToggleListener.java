/*
 * Toggles voice playback for one key from an audio row.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class AudioToggleListener implements View.OnClickListener {

    public final AudioAdapter adapter;
    public final String key;

    public void onClick(View view) {

        // The current toggle state is read before it is flipped, so togglePlayback receives the
        // old state. The next line then stores the inverse.
        CleanerVoice.togglePlayback(adapter.voice, CleanerVoice.isToggleOn(adapter.voice), key);
        CleanerVoice.setToggleState(adapter.voice, !CleanerVoice.isToggleOn(adapter.voice));
    }

    public AudioToggleListener(AudioAdapter adapter, String key) {

        this.adapter = adapter;
        this.key = key;
    }
}
