/*
 * Polls the manager's playback position while subtitles are enabled and seeks every language track
 * to it plus the delay. When any current index changes, it posts the updater to the handler. It
 * then sleeps until the nearest next boundary, for at most 200 ms.
 */
package com.lge.vrplayer.subtitle2;

import android.os.SystemClock;

import com.lge.vrplayer.subtitle.parser.SubtitleEntry;
import com.lge.vrplayer.util.Logger;

/**
 * Subtitle thread task to update the current subtitle while subtitles are enabled.
 */
class SubtitleUpdateTask implements Runnable {
    private static final String TAG = "SubtitleSystem";

    final SubtitleManager subtitleSystem;

    SubtitleUpdateTask(SubtitleManager subtitleSystem) {
        this.subtitleSystem = subtitleSystem;
    }

    public void run() {
        String[] trackKeys = new String[1];

        if (subtitleSystem.language != null && subtitleSystem.language.equals("ALL")) {
            trackKeys = new String[subtitleSystem.track.getEntries().size()];
        }

        // toArray returns a new array of every key when the given one is too small, and with no
        // keys it leaves a single null entry.
        trackKeys = subtitleSystem.track.getEntries().keySet().toArray(trackKeys);

        for (int i = 0; i < trackKeys.length; i++) {
            Logger.debug(TAG, subtitleSystem.language + " run(): number of subtitles = " + trackKeys[i]);
        }

        try {
            while (subtitleSystem.enabled) {
                long currentPos = subtitleSystem.position;
                int minEndTime = Integer.MAX_VALUE;
                boolean hasSubtitleChanged = false;

                for (int i = 0; i < trackKeys.length; i++) {
                    int lastIdx = subtitleSystem.track.getCurrentIndex(trackKeys[i]);

                    // The manager's startTime is passed where seek and getNextStartTime take the
                    // total duration.
                    subtitleSystem.track.seek((int)currentPos + subtitleSystem.delayMillis,
                            trackKeys[i], (int)subtitleSystem.startTime);

                    if (lastIdx != subtitleSystem.track.getCurrentIndex(trackKeys[i])) {
                        hasSubtitleChanged = true;
                    }

                    int nextStartTime = subtitleSystem.track.getNextStartTime(trackKeys[i], (int)subtitleSystem.startTime);

                    // minEndTime becomes the earliest next start over all tracks; a NOT_FOUND of
                    // -1 also wins here.
                    if (minEndTime > nextStartTime) {
                        minEndTime = nextStartTime;
                    }

                    Logger.debug(TAG, subtitleSystem.delayMillis + " changed " + hasSubtitleChanged + " "
                                 + lastIdx);
                }

                // Keeps the wake-up at least 50 ms ahead: at position 1000 with the next start at
                // 1020 or NOT_FOUND, minEndTime becomes 1050.
                if (minEndTime - currentPos <= 50) {
                    minEndTime = (int)currentPos + 50;
                }

                // While the current entry is hidden, the updater is posted on every pass and the
                // loop polls every 100 ms.
                if (subtitleSystem.track.getCurrentMode(subtitleSystem.language) == SubtitleEntry.MODE_HIDE) {
                    subtitleSystem.handler.post(subtitleSystem.updater);
                    SystemClock.sleep(100);
                } else {
                    if (hasSubtitleChanged) {
                        subtitleSystem.handler.post(subtitleSystem.updater);
                    }

                    int timeDiff = minEndTime - (int)currentPos;
                    // Sleeps the gap to the boundary, capped at 200 ms; a boundary 2000 ms away
                    // gives 200.
                    SystemClock.sleep((timeDiff < 200) ?
                            timeDiff : 200L);
                }
            }

            Logger.debug(TAG, "enableSubtitle(): mIsEnable == false");
        } catch (Exception e) {
            Logger.error(TAG, "run(): exception:" + e);
            // Any exception ends the loop and leaves subtitles disabled for the manager.
            subtitleSystem.enabled = false;
        }

        return;
    }
}
