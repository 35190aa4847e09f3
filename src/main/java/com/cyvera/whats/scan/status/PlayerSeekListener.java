/*
 * Links a seek bar to AudioListFragment's player for one file path. A user drag with a live player
 * seeks, pauses the progress loop, writes the position as minutes and seconds, and resumes the
 * loop. A user drag with no player starts playFromFor at that offset. Touch start stops the loop
 * so it does not move the thumb under the finger, and touch stop seeks to where the thumb landed.
 * Changes made by code, where fromUser is false, are ignored.
 */
package com.cyvera.whats.scan.status;

import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvera.whats.scan.model.ScanResult;

import java.util.concurrent.TimeUnit;

public class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final String filePath;
    public final FilesFragment adapter;

    public PlayerSeekListener(FilesFragment audioListAdapter, String path) {
        adapter = audioListAdapter;
        filePath = path;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (AudioListFragment.getPlayer(adapter.audioFragment) != null && fromUser) {
            AudioListFragment.getPlayer(adapter.audioFragment).seekTo(progress);
            // Removing the queued run before rescheduling keeps exactly one progress update
            // pending.
            AudioListFragment.getHandler(adapter.audioFragment).removeCallbacks(AudioListFragment.getProgressRunnable(adapter.audioFragment));
            long toMinutes = TimeUnit.MILLISECONDS.toMinutes(AudioListFragment.getPlayer(adapter.audioFragment).getCurrentPosition());
            TextView timeView = AudioListFragment.getTimeView(adapter.audioFragment);
            String format = ScanResult.decrypt("");
            // Seconds are total seconds minus whole minutes. For example, 125000 ms gives 2
            // minutes and 125 - 120 = 5 seconds, so args is {2, 5}.
            Object[] args = {toMinutes, TimeUnit.MILLISECONDS.toSeconds(AudioListFragment.getPlayer(adapter.audioFragment).getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(toMinutes)};
            timeView.setText(String.format(format, args));
            AudioListFragment.scheduleProgressFor(adapter.audioFragment);
        } else if (AudioListFragment.getPlayer(adapter.audioFragment) == null && fromUser) {
            // With no player, the drag position in milliseconds becomes the starting offset for
            // filePath.
            AudioListFragment.playFromFor(adapter.audioFragment, progress, filePath);
            AudioListFragment.scheduleProgressFor(adapter.audioFragment);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (AudioListFragment.getPlayer(adapter.audioFragment) != null) {
            // Stops the loop so it cannot overwrite the thumb position while the user drags.
            AudioListFragment.getHandler(adapter.audioFragment).removeCallbacks(AudioListFragment.getProgressRunnable(adapter.audioFragment));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioListFragment.getPlayer(adapter.audioFragment) != null) {
            AudioListFragment.getHandler(adapter.audioFragment).removeCallbacks(AudioListFragment.getProgressRunnable(adapter.audioFragment));
            // Seeks to where the thumb finally rests before the time text and loop are refreshed.
            AudioListFragment.getPlayer(adapter.audioFragment).seekTo(seekBar.getProgress());
            long toMinutes = TimeUnit.MILLISECONDS.toMinutes(AudioListFragment.getPlayer(adapter.audioFragment).getCurrentPosition());
            TextView timeView = AudioListFragment.getTimeView(adapter.audioFragment);
            String format = ScanResult.decrypt("");
            Object[] args = {toMinutes, TimeUnit.MILLISECONDS.toSeconds(AudioListFragment.getPlayer(adapter.audioFragment).getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(toMinutes)};
            timeView.setText(String.format(format, args));
            AudioListFragment.scheduleProgressFor(adapter.audioFragment);
        }
    }
}
