package com.cyvera.whats.scan.status;

import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvera.whats.scan.AdHelper;
import com.cyvera.whats.scan.model.ScanResult;

import java.util.concurrent.TimeUnit;

public class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final String filePath;
    public final AudioListAdapter adapter;

    public PlayerSeekListener(AudioListAdapter audioListAdapter, String str) {
        adapter = audioListAdapter;
        filePath = str;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (AudioListFragment.getPlayer(adapter.fragment) != null && z) {
            AudioListFragment.getPlayer(adapter.fragment).seekTo(i);
            AudioListFragment.getHandler(adapter.fragment).removeCallbacks(AudioListFragment.getProgressRunnable(adapter.fragment));
            long toMinutes = TimeUnit.MILLISECONDS.toMinutes((long) AudioListFragment.getPlayer(adapter.fragment).getCurrentPosition());
            TextView timeView = AudioListFragment.getTimeView(adapter.fragment);
            String format = AdHelper.decrypt("");
            Object[] args = {Long.valueOf(toMinutes), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) AudioListFragment.getPlayer(adapter.fragment).getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(toMinutes))};
            timeView.setText(String.format(format, args));
            AudioListFragment.scheduleProgressFor(adapter.fragment);
        } else if (AudioListFragment.getPlayer(adapter.fragment) == null && z) {
            AudioListFragment.playFromFor(adapter.fragment, i, filePath);
            AudioListFragment.scheduleProgressFor(adapter.fragment);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (AudioListFragment.getPlayer(adapter.fragment) != null) {
            AudioListFragment.getHandler(adapter.fragment).removeCallbacks(AudioListFragment.getProgressRunnable(adapter.fragment));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AudioListFragment.getPlayer(adapter.fragment) != null) {
            AudioListFragment.getHandler(adapter.fragment).removeCallbacks(AudioListFragment.getProgressRunnable(adapter.fragment));
            AudioListFragment.getPlayer(adapter.fragment).seekTo(seekBar.getProgress());
            long toMinutes = TimeUnit.MILLISECONDS.toMinutes((long) AudioListFragment.getPlayer(adapter.fragment).getCurrentPosition());
            TextView timeView = AudioListFragment.getTimeView(adapter.fragment);
            String format = ScanResult.decrypt("");
            Object[] args = {Long.valueOf(toMinutes), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) AudioListFragment.getPlayer(adapter.fragment).getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(toMinutes))};
            timeView.setText(String.format(format, args));
            AudioListFragment.scheduleProgressFor(adapter.fragment);
        }
    }
}
