/*
 * Runs on the UI thread after a failed validation. It cancels pending playback messages, stops the
 * player and, while the activity is resumed, sends message 2011 to the player UI group.
 */
package com.lge.vrplayer;

import com.lge.vrplayer.ui.PlayerUiController;

class ResumeTask implements Runnable {
    final DisplayStateListener owner;

    ResumeTask(DisplayStateListener view) {
        this.owner = view;
    }

    @Override
    public void run() {
        owner.owner.playbackController.cancelMessages();
        owner.owner.playbackController.stop();
        if (owner.owner.isResumed() && (owner.owner.stateFlags | 8) != 0) {
            owner.owner.controlsView.dispatchMessage(PlayerUiController.MSG_PLAYER_GROUP, 2011, null);
        }
    }
}
