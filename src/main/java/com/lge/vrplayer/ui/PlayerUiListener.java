/*
 * Turns player control actions into numbered events on the controller's callback, with arguments
 * packed into a Bundle under "data0" and "data1". Several actions share an id, so receivers must
 * tell them apart by bundle contents. Touch lock and unlock also change controller state directly:
 * locking sets touchLocked, hides any visible controls and pauses, while unlocking clears the flag
 * and restores subtitles.
 */
package com.lge.vrplayer.ui;

import android.os.Bundle;
import android.util.Log;

import com.lge.vrplayer.ui.playerui.PlayerControlCallback;
import com.lge.vrplayer.util.MltLogger;

/**
 * Forwards user actions on the player controls to the controller's message
 * listener.
 */
class PlayerUiListener implements PlayerControlCallback {

    final PlayerUiController outer;

    PlayerUiListener(PlayerUiController outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onRepeatPress() {
        outer.callback.onEvent(1005, null);
    }

    @Override
    public void onSpeedChanged(float seekRatio) {
        Bundle bundle = new Bundle();
        bundle.putFloat("data0", seekRatio);
        outer.callback.onEvent(6000, bundle);

        // reset the playback speed after seeking
        outer.playbackSpeed = 1.0f;
    }

    @Override
    public void onProgressChanged(int progress) {
        Bundle bundle = new Bundle();
        bundle.putInt("data0", progress);
        outer.callback.onEvent(1004, bundle);
    }

    /**
     * This uses the same event 1004 as onProgressChanged(int). Receivers can tell the two apart only
     * because this bundle also has "data1".
     */
    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
        Bundle bundle = new Bundle();
        bundle.putInt("data0", progress);
        bundle.putBoolean("data1", fromUser);
        outer.callback.onEvent(1004, bundle);

    }

    @Override
    public void onPlayPause(boolean playing) {
        // true sends 1001 and false sends 1002; neither carries a bundle.
        if (playing) {
            outer.callback.onEvent(1001, null);
        } else {
            outer.callback.onEvent(1002, null);
        }
    }

    @Override
    public void onRepeat(boolean forward, int timeSkip) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data0", forward);
        bundle.putInt("data1", timeSkip);

        // The feature log depends only on direction; event 1006 then carries both the direction
        // and the skip amount.
        if (forward == true) {
            MltLogger.sendFeatureLog(outer.context,
                    "360_Video_FF");
        } else {
            MltLogger.sendFeatureLog(outer.context,
                    "360_Video_Rew");
        }
        outer.callback.onEvent(1006, bundle);
    }

    @Override
    public void onRepeatRelease(boolean skipForward, boolean skipBack) {
        Bundle bundle = new Bundle();

        bundle.putBoolean("data0", skipForward);
        bundle.putBoolean("data1", skipBack);

        outer.callback.onEvent(1007, bundle);

    }

    @Override
    public void onSoundClick() {
        outer.callback.onEvent(1008, null);
    }

    @Override
    public void onPreparingShown() {
        // Preparing and buffering share ids: shown or visible sends 1009 and cancelled sends 1010,
        // so the receiver cannot tell which source fired.
        outer.callback.onEvent(1009, null);
    }

    @Override
    public void onPreparingCanceled() {
        outer.callback.onEvent(1010, null);
    }

    @Override
    public void onBufferingVisible() {
        outer.callback.onEvent(1009, null);
    }

    @Override
    public void onBufferingCanceled() {
        outer.callback.onEvent(1010, null);
    }

    @Override
    public void onErrorDialogDismissed() {
        outer.callback.onEvent(1013, null);
    }

    @Override
    public void onTouchLockClick() {
        Log.e("TOUCHLOCkTAG", "onTouchLockClick");
        // Set before the check below, so applyTouchLock runs on every lock click.
        outer.touchLocked = true;
        if (outer.touchLocked) {
        	outer.playerView.applyTouchLock();
        }
        
        // hide the visible controls when locking
        if(outer.playerView.isControllerShown()) {
        	outer.playerView.hideController();
        	outer.actionBarController.hideControls();
        	outer.subtitleView.reattachView();
        	// Event 1003 with "data" false is sent only when controls were shown and have just
        	// been hidden.
        	Bundle bundle = new Bundle();
    		bundle.putBoolean("data", false);
    		outer.callback.onEvent(1003, bundle);
        }
        // The action bar is updated and outer.onPause() is called whether or not controls were
        // visible.
        outer.actionBarController.setTouchLocked(outer.touchLocked);
        outer.onPause();
    }

    @Override
    public void onTouchUnlockClick() {
    	// Unlock clears the flag and updates the action bar before subtitles are shown again; no
    	// event is sent.
    	outer.touchLocked = false;
    	outer.actionBarController.setTouchLocked(outer.touchLocked);
        Log.e("TOUCHLOCkTAG", "onTouchUnLockClick");
        outer.showSubtitleIfNeeded();
    }

	
}
