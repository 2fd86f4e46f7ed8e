package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class MonitorCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	MonitorCancelClickListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// cancel() rather than dismiss(), so the update-retry dialog's cancel listener runs.
		view.mUpdateRetryDialog.cancel();
	}
}
