package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class DialogCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	DialogCancelClickListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The null check stops a click that arrives after the current dialog was cleared from
		// crashing.
		if (this.view.mCurrentDialog != null)
			this.view.mCurrentDialog.cancel();
	}
}
