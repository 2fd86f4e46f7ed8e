package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;
import com.lge.adsuclient.util.AppContext;

class ModeChoiceClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;
	final int mode;

	ModeChoiceClickListener(DmDialogView dialogView, int dialogMode) {
		view = dialogView;
		mode = dialogMode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.dismissCurrentDialog();
		// Mode 0 records EULA agreement, turns auto-check on and has the controller act on the agent
		// state. Mode 1 records agreement and starts the session. Mode 2 only starts it. Any other
		// mode only dismisses.
		if (mode == 0) {
			view.sendEulaAgreed();
			FotaPreferences.setEulaAgreed(true);
			FotaPreferences.setAutoCheckEnabled(true);
			view.broadcastAutoCheck(true);
			DmClientController.getInstance(AppContext.getContext()).onAgentStateQuery();
		} else if (mode == 1) {
			view.sendEulaAgreed();
			FotaPreferences.setEulaAgreed(true);
			DmClientController.getInstance(AppContext.getContext()).startSession();
			view.closeUpdate();
		} else if (mode == 2) {
			DmClientController.getInstance(AppContext.getContext()).startSession();
			view.closeUpdate();
		}
	}
}
