package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class ShowDialogOnCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	ShowDialogOnCancelListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onCancel(DialogInterface paramDialogInterface) {
		// Each cancel shows a dialog newly built by createUpdateCancelDialog.
		view.createUpdateCancelDialog().show();
	}
}
