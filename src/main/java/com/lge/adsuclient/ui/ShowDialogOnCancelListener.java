/*
 * When a dialog is cancelled, this builds a fresh update-cancel dialog through
 * createUpdateCancelDialog and shows it at once.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class ShowDialogOnCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	ShowDialogOnCancelListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onCancel(DialogInterface dialog) {
		view.createUpdateCancelDialog().show();
	}
}
