/*
 * Opens the audio item at a fixed list position when its row is clicked.
 */
package com.cyvera.whats.scan.activity;

import android.view.View;

public class AudioItemClickListener implements View.OnClickListener {

    public final AudioAdapter adapter;
    public final int position;

    public void onClick(View view) {

        // The position is fixed when the listener is built; the title and date are read from the
        // adapter's list at click time.
        AudioAdapter.openAudio(adapter, AudioAdapter.getItems(adapter).get(position).getTitle(), AudioAdapter.getItems(adapter).get(position).getDate());
    }

    public AudioItemClickListener(AudioAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }
}
