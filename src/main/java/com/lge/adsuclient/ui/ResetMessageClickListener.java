/*
 * Button handler that closes the current dialog and then gives the DM client controller's
 * dispatchMessage a new Message whose what is 7, the only field set.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import android.os.Message;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class ResetMessageClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	ResetMessageClickListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.dismissCurrentDialog();
		Message message = new Message();
		message.what = 7;
		DmClientController.getInstance(AppContext.getContext()).dispatchMessage(message);
	}
}
