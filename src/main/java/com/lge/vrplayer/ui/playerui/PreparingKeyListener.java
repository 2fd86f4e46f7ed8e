package com.lge.vrplayer.ui.playerui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keys on the "preparing" dialog: Back cancels it like its Cancel button; other keys are left to
 * the dialog.
 */
class PreparingKeyListener implements DialogInterface.OnKeyListener {
	final PlayerUiProc owner;

	PreparingKeyListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			owner.dismissPreparing();
			owner.callback.onPreparingCanceled();
		}
		return true;
	}
}
