/*
 * Button handler that cancels the check-update dialog held by the shared DmDialogView, whichever
 * dialog raised the click.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class CancelClickListener2
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	CancelClickListener2(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.mCheckUpdateDialog.cancel();
	}
}
