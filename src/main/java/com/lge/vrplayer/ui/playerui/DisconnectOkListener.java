package com.lge.vrplayer.ui.playerui;

import android.content.DialogInterface;

/**
 * OK on the "camera disconnected" dialog: closes it and reports it like the cannot-play dialog.
 */
class DisconnectOkListener implements DialogInterface.OnClickListener {
	final PlayerUiProc owner;

	DisconnectOkListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.callback.onErrorDialogDismissed();
	}
}
