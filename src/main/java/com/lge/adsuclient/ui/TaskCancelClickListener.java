/*
 * Button handler that cancels the view's EULA dialog, which also runs that dialog's cancel
 * listener if one is set.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class TaskCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	TaskCancelClickListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.mEulaDialog.cancel();
	}
}
