/*
 * Play button handler for one file path. It passes AudioListFragment's current playing flag to
 * togglePlayFor, then flips the flag: false starts the clip and becomes true, and true pauses it
 * and becomes false.
 */
package com.cyvera.whats.scan.status;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
    public final FilesFragment fragment;
    public final String path;

    public PlayClickListener(FilesFragment fileFragment, String path) {
        fragment = fileFragment;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        AudioListFragment.togglePlayFor(fragment.audioFragment, AudioListFragment.isPlaying(fragment.audioFragment), path);
        AudioListFragment.setPlaying(fragment.audioFragment, !AudioListFragment.isPlaying(fragment.audioFragment));
    }
}
