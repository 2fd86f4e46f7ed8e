/*
 * Forwards action bar toggles to the controller's callback: a favorite change goes out as event
 * 3000 with the checked state, and touch lock as one of two events.
 */
package com.lge.vrplayer.ui;

import android.os.Bundle;

class ControlsListener implements
        com.lge.vrplayer.ui.actionbar.ActionBarCallback {

    final PlayerUiController outer;

    ControlsListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onFavoriteChanged(boolean checked) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", checked);
        outer.callback.onEvent(3000, bundle);
    }

    @Override
    public void onTouchLockChanged(boolean checked) {
        // Checked sends 8000 and unchecked sends 8001; neither carries a bundle.
        if (checked) {
            outer.callback.onEvent(8000, null);
        } else {
            outer.callback.onEvent(8001, null);
        }
    }

}
