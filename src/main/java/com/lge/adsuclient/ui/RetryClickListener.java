package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import android.os.Message;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class RetryClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	RetryClickListener(DmDialogView paramDmDialogView) { view = paramDmDialogView; }

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Same steps as ResetMessageClickListener, but sends message code 15 after closing the
		// current dialog.
		view.dismissCurrentDialog();
		Message localMessage = new Message();
		localMessage.what = 15;
		DmClientController.getInstance(AppContext.getContext()).dispatchMessage(localMessage);
	}
}
