package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class DmCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	DmCancelListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onCancel(DialogInterface paramDialogInterface) {
		// Starts a controller session before closing the update view; ExitCancelListener and
		// RequestCancelListener do the same.
		DmClientController.getInstance(AppContext.getContext()).startSession();
		view.closeUpdate();
	}
}
