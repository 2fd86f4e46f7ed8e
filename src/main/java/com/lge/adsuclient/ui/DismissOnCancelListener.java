package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class DismissOnCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	DismissOnCancelListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onCancel(DialogInterface paramDialogInterface) {
		// Only closes the update view; unlike the other cancel listeners, it starts no session.
		view.closeUpdate();
	}
}
