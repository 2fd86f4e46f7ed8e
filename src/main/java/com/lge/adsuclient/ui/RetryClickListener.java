/*
 * Has the same shape as the reset handler but uses code 15: the current dialog is dismissed, then
 * a bare Message carrying only that what value is passed to the controller's dispatchMessage.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import android.os.Message;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class RetryClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	RetryClickListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.dismissCurrentDialog();
		Message message = new Message();
		message.what = 15;
		DmClientController.getInstance(AppContext.getContext()).dispatchMessage(message);
	}
}
