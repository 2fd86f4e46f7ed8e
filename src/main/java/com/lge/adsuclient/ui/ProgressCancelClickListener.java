/*
 * Button handler that cancels the view's update-notify dialog; because it cancels rather than
 * dismisses, that dialog's cancel listener, if set, also runs.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class ProgressCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	ProgressCancelClickListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.mUpdateNotifyDialog.cancel();
	}
}
