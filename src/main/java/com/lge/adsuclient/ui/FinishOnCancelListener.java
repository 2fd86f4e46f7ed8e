package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class FinishOnCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	FinishOnCancelListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onCancel(DialogInterface paramDialogInterface) {
		// Cancelling finishes the whole DmDialogView, not just this dialog.
		view.finish();
	}
}
