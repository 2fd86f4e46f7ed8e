/*
 * Declares the three subtitle-sync callbacks, each given a time value, with string action names
 * for the change, confirm and cancel events.
 */
package com.lge.vrplayer.ui.subtitleui;

public interface SubtitleListener {
    public static final String SYNC_CHANGE_ACTION = "SYNC_CHANGE";
    public static final String SYNC_CONFIRM_ACTION = "SYNC_CONFIRM";
    public static final String SYNC_CANCEL_ACTION = "SYNC_CANCEL";

    void onSyncChanged(float time);

    void onSyncConfirmed(float time);

    void onSyncCancelled(float time);
}
