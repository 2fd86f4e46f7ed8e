/*
 * While touch is locked, forces the system bars back to hidden whenever any of the three hiding
 * flags is missing.
 */
package com.lge.vrplayer.ui.actionbar;

import android.view.View;

import com.lge.vrplayer.util.Logger;

/**
 * Class to listen call back methods when system UI Visibility changed.
 */
class VisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final ActionBarController owner;

    VisibilityListener(ActionBarController owner) {
        this.owner = owner;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        Logger.error("TOUCHLOCkTAG", "onSystemUiVisibilityChange : called");
        // Any one missing flag is enough. For example, if the navigation bar comes back and
        // HIDE_NAVIGATION clears, the callback gets true and hideControls hides the bars again.
        if (owner.touchLocked && ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 ||
                (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0 ||
                (visibility & View.SYSTEM_UI_FLAG_IMMERSIVE) == 0)) {

            Logger.error("TOUCHLOCkTAG", "onSystemUiVisibilityChange : visibility");
            owner.callback.onTouchLockChanged(true);

            owner.hideControls();
        }
    }
}
