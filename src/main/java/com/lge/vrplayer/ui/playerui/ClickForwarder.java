/*
 * Sends every click it receives to PlayerUiProc.onControlClick, which acts on the view id.
 */
package com.lge.vrplayer.ui.playerui;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
	final PlayerUiProc owner;

	ClickForwarder(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onControlClick(v);
	}
}
