package com.lge.adsuclient.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;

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
		// The colour is applied again each time the dialog is shown.
		view.setMessageColor(dialog, Color.BLACK);
	}
}
