package com.lge.adsuclient.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ProgressShowListener
    implements DialogInterface.OnShowListener
{
	final DmDialogView view;
	final ProgressDialog dialog;

	ProgressShowListener(DmDialogView dialogView, ProgressDialog progressDialog) {
		view = dialogView;
		dialog = progressDialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// -16777216 is 0xFF000000, opaque black. It is applied again each time the dialog is
		// shown.
		view.setMessageColor(dialog, -16777216);
	}
}
