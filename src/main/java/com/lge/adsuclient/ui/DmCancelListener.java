package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class DmCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	DmCancelListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancels on the controller before closing the update view; ExitCancelListener and
		// RequestCancelListener do the same.
		DmClientController.getInstance(AppContext.getContext()).cancelByUser();
		view.closeUpdate();
	}
}
