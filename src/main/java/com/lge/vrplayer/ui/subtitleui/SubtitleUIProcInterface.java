/*
 * Callback contract through which a subtitle sync control reports the time offset while it
 * changes, when it is confirmed and when it is cancelled, plus string constants labelled for the
 * same three cases.
 */
package com.lge.vrplayer.ui.subtitleui;

public interface SubtitleUIProcInterface {
    static final String PROC_SYNC_CHANGE = "SYNC_CHANGE";
    static final String PROC_SYNC_CONFIRM = "SYNC_CONFIRM";
    static final String PROC_SYNC_CANCEL = "SYNC_CANCEL";

    public void onSyncChanged(float SyncTime);
    public void confirmSyncChange(float SyncTime);
    public void cancelSyncChange(float SyncTime);
}
