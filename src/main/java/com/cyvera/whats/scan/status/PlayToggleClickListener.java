/*
 * Toggles AudioPlayerFragment playback of one path. It passes the current playing flag to
 * togglePlayback and then inverts the flag. Inverting first would make a click on a playing clip
 * start it again instead of pausing it.
 */
package com.cyvera.whats.scan.status;

import android.view.View;

public class PlayToggleClickListener implements View.OnClickListener {
    public final String filePath;
    public final ResultsHandler owner;

    public PlayToggleClickListener(ResultsHandler audioPlayerAdapter, String path) {
        owner = audioPlayerAdapter;
        filePath = path;
    }

    @Override
    public void onClick(View view) {
        AudioPlayerFragment.togglePlayback(owner.fragment, AudioPlayerFragment.isPlaying(owner.fragment), filePath);
        AudioPlayerFragment.setPlaying(owner.fragment, !AudioPlayerFragment.isPlaying(owner.fragment));
    }
}
