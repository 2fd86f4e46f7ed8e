/*
 * Button handler that cancels whatever dialog the view currently tracks; the null check makes a
 * click with no tracked dialog do nothing.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class DialogCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	DialogCancelClickListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.view.mCurrentDialog != null)
			this.view.mCurrentDialog.cancel();
	}
}
