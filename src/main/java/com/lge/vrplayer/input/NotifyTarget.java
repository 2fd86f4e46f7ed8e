/*
 * Lists the kinds of receiver that PeriodicNotifier can schedule ticks for.
 */
package com.lge.vrplayer.input;

public enum NotifyTarget {
    PLAYER_UI,
    SUBTITLE_TEXT
}
