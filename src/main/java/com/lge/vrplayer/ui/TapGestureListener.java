/*
 * Turns a confirmed single tap on the player into a play/pause toggle on the controller, unless
 * the player is seeking.
 */
package com.lge.vrplayer.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lge.vrplayer.util.Logger;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PlayerUiController outer;

    TapGestureListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        Logger.debug("UIMain", "onSingleTapUp = " + outer.isPlayerSeeking());

        // taps are ignored while seeking
        if (outer.isPlayerSeeking()) {
            Logger.error("UIMain", "SKIP");
        }
        else {
            outer.togglePlayPause();
        }

        // Returns true even when the tap was skipped, so the tap counts as handled either way.
        return true;
    }
}
