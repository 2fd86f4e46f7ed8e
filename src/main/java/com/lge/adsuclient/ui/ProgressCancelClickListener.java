package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class ProgressCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	ProgressCancelClickListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// cancel() rather than dismiss(), so the update-notify dialog's cancel listener runs.
		view.mUpdateNotifyDialog.cancel();
	}
}
