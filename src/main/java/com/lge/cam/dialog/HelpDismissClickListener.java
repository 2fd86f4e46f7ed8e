/*
 * OK handler for the help page dialog. It only dismisses that dialog, so the security dialog it
 * was opened from stays visible.
 */
package com.lge.cam.dialog;

import android.content.DialogInterface;

class HelpDismissClickListener implements DialogInterface.OnClickListener {
	final DialogManager dialogManager;

	HelpDismissClickListener(DialogManager dialogManager) {
		this.dialogManager = dialogManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
