package com.lge.adsuclient.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ProgressShowListener
    implements DialogInterface.OnShowListener
{
	final DmDialogView view;
	final ProgressDialog dialog;

	ProgressShowListener(DmDialogView paramDmDialogView, ProgressDialog paramProgressDialog) {
		view = paramDmDialogView;
		dialog = paramProgressDialog;
	}

	@Override
	public void onShow(DialogInterface paramDialogInterface) {
		// -16777216 is 0xFF000000, opaque black. It is applied again each time the dialog is
		// shown.
		view.setMessageColor(dialog, -16777216);
	}
}
