package com.lge.vrplayer.ui.playerui;

import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

/**
 * Styles the message of the cannot-play dialog once it shows.
 */
class ErrorShowListener implements DialogInterface.OnShowListener {
	final PlayerUiProc owner;

	ErrorShowListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		DialogStyler.applyMessageStyle(owner.context, owner.errorDialog);
	}
}
