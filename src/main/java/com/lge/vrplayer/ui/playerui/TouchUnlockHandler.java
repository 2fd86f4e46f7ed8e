package com.lge.vrplayer.ui.playerui;

import android.os.Handler;
import android.os.Message;

/**
 * Handler on the constructing thread's looper; what 1 matches TOUCH_UNLOCK_MESSAGE.
 */
class TouchUnlockHandler extends Handler {
	final PlayerUiProc owner;

	TouchUnlockHandler(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // hide the touch unlock button after the delay
			owner.hideTouchUnlock();
			break;
		default:
			break;
		}
	}
}
