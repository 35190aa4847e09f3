/*
 * Runs while the owning fragment has a player: it copies the player's position into the seek bar
 * and a minutes-and-seconds label, then asks the fragment to schedule it again.
 */
package com.cyvera.whats.scan.status;

import com.cyvera.whats.scan.BuildInfo;

import java.util.concurrent.TimeUnit;

// AudioListFragment's progress: moves the seek bar and the time while a file plays.
public class ProgressTicker implements Runnable {
    public final AudioListFragment owner;

    public ProgressTicker(AudioListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Once the player is null the ticker neither updates nor reschedules, and that ends the
        // loop.
        if (AudioListFragment.getPlayer(owner) != null) {
            int position = AudioListFragment.getPlayer(owner).getCurrentPosition();
            AudioListFragment.getSeekBar(owner).setProgress(position);
            long minute = TimeUnit.MILLISECONDS.toMinutes(position);
            // Seconds within the current minute: at 125000 ms, minute is 2 and second is 125 - 120
            // = 5.
            long second = TimeUnit.MILLISECONDS.toSeconds(position) - TimeUnit.MINUTES.toSeconds(minute);
            AudioListFragment.getTimeView(owner).setText(String.format(BuildInfo.decodeString(""), minute, second));
            AudioListFragment.scheduleProgressFor(owner);
        }
    }
}
