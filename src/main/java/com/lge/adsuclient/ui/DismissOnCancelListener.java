/*
 * When a dialog is cancelled, this only calls closeUpdate on the view and does not notify the DM
 * controller.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class DismissOnCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	DismissOnCancelListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onCancel(DialogInterface dialog) {
		view.closeUpdate();
	}
}
