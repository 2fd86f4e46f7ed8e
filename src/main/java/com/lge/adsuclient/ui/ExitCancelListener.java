package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class ExitCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;

	ExitCancelListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancels on the controller first, then closes the update view, as DmCancelListener
		// does.
		DmClientController.getInstance(AppContext.getContext()).cancelByUser();
		view.closeUpdate();
	}
}
