/*
 * Adapts the seek buttons' repeat events to the player callback. Presses pass straight through,
 * while releases and repeats carry a forward flag that is true only for ffwdButton, so any other
 * button counts as backward. Cancels are ignored.
 */
package com.lge.vrplayer.ui.playerui;

import android.view.View;

import com.lge.vrplayer.ui.imagebutton.RepeatListener;

class RepeatButtonListener implements RepeatListener {
	final PlayerUiProc owner;

	RepeatButtonListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onPress(View view) {
		owner.callback.onRepeatPress();
	}

	@Override
	public void onRelease(View view, boolean repeated) {
		owner.callback.onRepeatRelease(view.equals(owner.ffwdButton), repeated);
	}

	@Override
	public void onRepeat(View view, long curDuration, int repeatCount) {
		owner.callback.onRepeat(view.equals(owner.ffwdButton), repeatCount);
	}

	@Override
	public void onCancel(View view) {
	}
}
