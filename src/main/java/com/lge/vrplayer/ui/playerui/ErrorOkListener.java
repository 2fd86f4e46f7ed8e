/*
 * OK on the error dialog asks the owning PlayerUiProc to dismiss it, ignoring both arguments.
 */
package com.lge.vrplayer.ui.playerui;

import android.content.DialogInterface;

/**
 * OK on the cannot-play dialog.
 */
class ErrorOkListener implements DialogInterface.OnClickListener {
	final PlayerUiProc owner;

	ErrorOkListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissErrorDialog();
	}
}
