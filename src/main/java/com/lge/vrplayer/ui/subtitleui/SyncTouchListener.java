/*
 * Logs each touch on the sync panel and returns true, so the panel consumes every touch event it
 * receives.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.view.MotionEvent;
import android.view.View;

import com.lge.vrplayer.util.Logger;

class SyncTouchListener implements View.OnTouchListener {
    final SubtitleSyncControl owner;

    SyncTouchListener(SubtitleSyncControl outer) {
        owner = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("SubtitleSyncControl", "mSubtitleSyncControlListener onTouch()");

        if (MotionEvent.ACTION_UP == event.getAction()) {
        }
        return true;
    }

}
