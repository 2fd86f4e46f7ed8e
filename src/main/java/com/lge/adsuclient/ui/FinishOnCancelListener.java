/*
 * Cancel handler that calls finish on the owning DmDialogView as soon as the dialog is cancelled.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class FinishOnCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	FinishOnCancelListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onCancel(DialogInterface dialog) {
		view.finish();
	}
}
