/*
 * When a dialog shows, applies the shared message style to the owner's cannotPlayDialog field
 * rather than to the dialog passed in.
 */
package com.lge.vrplayer.ui.playerui;

import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class DialogShowListener implements DialogInterface.OnShowListener {
	final PlayerUiProc owner;

	DialogShowListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(DialogInterface dia) {
		DialogStyler.applyMessageStyle(owner.context, owner.cannotPlayDialog);
	}
}
