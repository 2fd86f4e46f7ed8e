/*
 * Cancel handler keyed by a dialog mode fixed at construction. For modes 1 and 2 it first turns
 * auto-check off in the preferences and broadcasts that; in every mode it then calls the
 * controller's cancelByUser and closes the update view.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;
import com.lge.adsuclient.util.AppContext;

class ModeCancelListener
    implements DialogInterface.OnCancelListener
{
	final DmDialogView view;
	final int mode;

	ModeCancelListener(DmDialogView dialogView, int dialogMode) {
		view = dialogView;
		mode = dialogMode;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if ((mode == 1) || (mode == 2)) {
			FotaPreferences.setAutoCheckEnabled(false);
			view.broadcastAutoCheck(false);
		}
		DmClientController.getInstance(AppContext.getContext()).cancelByUser();
		view.closeUpdate();
	}
}
