/*
 * Passes each speed change from the play-speed control to the player's callback unchanged.
 */
package com.lge.vrplayer.ui.playerui;

import com.lge.vrplayer.ui.playerui.playspeed.SpeedChangeListener;

class SpeedChangeForwarder implements SpeedChangeListener {
	final PlayerUiProc owner;

	SpeedChangeForwarder(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onSpeedChanged(float speed) {
		owner.callback.onSpeedChanged(speed);
	}
}
