/*
 * Connects one row's seek bar to AudioPlayerFragment's player. Dragging moves the player to the
 * chosen millisecond, or, when no player exists, starts one at that point for this row's path.
 * Progress updates are paused while the thumb is held so they do not overwrite it, and each branch
 * ends with updateProgress.
 */
package com.cyvera.whats.scan.status;

import android.widget.SeekBar;

import com.cyvera.whats.scan.BuildInfo;

import java.util.concurrent.TimeUnit;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ResultsHandler owner;
    /**
     * The file played when the bar is moved while no player exists.
     */
    public final String path;

    public SeekBarListener(ResultsHandler ownerArg, String path) {
        owner = ownerArg;
        this.path = path;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as ProgressUpdater's, also arrive here with
        // fromUser false and are ignored, so they never cause a seek.
        if (AudioPlayerFragment.getMediaPlayer(owner.fragment) != null && fromUser) {
            AudioPlayerFragment.getMediaPlayer(owner.fragment).seekTo(progress);

            // Any pending update is removed before updateProgress schedules the next one.
            AudioPlayerFragment.getHandler(owner.fragment).removeCallbacks(AudioPlayerFragment.getProgressUpdater(owner.fragment));
            // The same minute and second split as in ProgressUpdater: 65000 ms gives 1 minute and
            // 5 seconds.
            long minute = TimeUnit.MILLISECONDS.toMinutes(AudioPlayerFragment.getMediaPlayer(owner.fragment).getCurrentPosition());
            long second = TimeUnit.MILLISECONDS.toSeconds(AudioPlayerFragment.getMediaPlayer(owner.fragment).getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minute);
            AudioPlayerFragment.getTitleText(owner.fragment).setText(String.format(BuildInfo.decodeString(""), minute, second));
            AudioPlayerFragment.updateProgress(owner.fragment);
        } else if (AudioPlayerFragment.getMediaPlayer(owner.fragment) == null && fromUser) {
            AudioPlayerFragment.startPlaybackAt(owner.fragment, progress, path);
            AudioPlayerFragment.updateProgress(owner.fragment);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates while the thumb is held.
        if (AudioPlayerFragment.getMediaPlayer(owner.fragment) != null) {
            AudioPlayerFragment.getHandler(owner.fragment).removeCallbacks(AudioPlayerFragment.getProgressUpdater(owner.fragment));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, seeks to the final thumb position, refreshes the time label and resumes
        // updates.
        if (AudioPlayerFragment.getMediaPlayer(owner.fragment) != null) {
            AudioPlayerFragment.getHandler(owner.fragment).removeCallbacks(AudioPlayerFragment.getProgressUpdater(owner.fragment));
            AudioPlayerFragment.getMediaPlayer(owner.fragment).seekTo(seekBar.getProgress());

            long minute = TimeUnit.MILLISECONDS.toMinutes(AudioPlayerFragment.getMediaPlayer(owner.fragment).getCurrentPosition());
            long second = TimeUnit.MILLISECONDS.toSeconds(AudioPlayerFragment.getMediaPlayer(owner.fragment).getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(minute);
            AudioPlayerFragment.getTitleText(owner.fragment).setText(String.format(BuildInfo.decodeString(""), minute, second));
            AudioPlayerFragment.updateProgress(owner.fragment);
        }
    }
}
