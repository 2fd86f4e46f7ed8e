package com.lge.vrplayer.ui.playerui;

import android.content.DialogInterface;

/**
 * Cancel button of the "preparing" dialog: closes it and reports the cancel.
 */
class CancelListener implements DialogInterface.OnClickListener {
	final PlayerUiProc owner;

	CancelListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismissPreparing();
		owner.callback.onPreparingCanceled();
	}
}
