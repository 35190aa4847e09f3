/*
 * Runnable that copies AudioPlayerFragment's playback position to the seek bar and writes it as
 * minutes and seconds in the title text, then calls updateProgress. When there is no player it
 * does nothing and calls nothing more.
 */
package com.cyvera.whats.scan.status;

import com.cyvera.whats.scan.BuildInfo;

import java.util.concurrent.TimeUnit;

public class ProgressUpdater implements Runnable {
    public final AudioPlayerFragment owner;

    public ProgressUpdater(AudioPlayerFragment ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public void run() {
        if (AudioPlayerFragment.getMediaPlayer(owner) != null) {
            int mCurrentPosition = AudioPlayerFragment.getMediaPlayer(owner).getCurrentPosition();
            AudioPlayerFragment.getSeekBar(owner).setProgress(mCurrentPosition);

            long minute = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
            // Seconds within the current minute; for example, 125000 ms gives minute 2 and second
            // 125 − 120 = 5.
            long second = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) - TimeUnit.MINUTES.toSeconds(minute);

            AudioPlayerFragment.getTitleText(owner).setText(String.format(BuildInfo.decodeString(""), minute, second));
            AudioPlayerFragment.updateProgress(owner);
        }
    }
}
