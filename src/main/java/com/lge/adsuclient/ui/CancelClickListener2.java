package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class CancelClickListener2
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	CancelClickListener2(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// cancel() rather than dismiss(), so the check-update dialog's cancel listener runs.
		view.mCheckUpdateDialog.cancel();
	}
}
