/*
 * Button handler that cancels the view's update-retry dialog, which also runs any cancel listener
 * set on that dialog.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;

class MonitorCancelClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	MonitorCancelClickListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.mUpdateRetryDialog.cancel();
	}
}
