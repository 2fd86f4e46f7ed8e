/*
 * Cancel-button handler for the disconnect dialog. Cancel, unlike dismiss, also notifies any
 * registered cancel listener before the dialog closes.
 */
package com.lge.cam.dialog;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener {
	final DialogManager dialogManager;

	CancelOnClickListener(DialogManager dialogManager) {
		this.dialogManager = dialogManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
