/*
 * Passes player controller callbacks to MediaView3D: navigation events with a bundle go to
 * handleNavMessage, and view commands with their one or two values go to handlePlayerEvent.
 */
package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.collation.PlayerListener;
import com.lge.vrplayer.collation.ViewAction;

class ControllerCallback implements PlayerListener {
    final MediaView3D owner;

    ControllerCallback(MediaView3D view) {
        this.owner = view;
    }

    @Override
    public void onEvent(int what, Bundle bundle) {
        owner.handleNavMessage(what, bundle);

    }

    @Override
    public void onViewCommand(ViewAction action, Object value, Object secondValue) {
        owner.handlePlayerEvent(action, value, secondValue);
    }

}
