package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class TaskCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	TaskCancelClickListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// cancel() rather than dismiss(), so the EULA dialog's cancel listener runs.
		view.mEulaDialog.cancel();
	}
}
