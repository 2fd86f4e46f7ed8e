/*
 * Closes the current dialog first, then compares the stored DM title with the
 * adsu_device_name_ltecam string. On a match the view's bindOctopusService is called; otherwise a
 * Message with what set to 20 goes to the DM client controller's dispatchMessage.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import android.os.Message;
import com.lge.adsuclient.StringRes;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.util.AppContext;

class DeviceNameClickListener
    implements DialogInterface.OnClickListener
{
	final DmDialogView view;

	DeviceNameClickListener(DmDialogView dialogView) { view = dialogView; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		view.dismissCurrentDialog();
		if (AppContext.getDmTitle().equals(this.view.getString(StringRes.adsu_device_name_ltecam))) {
			view.bindOctopusService();
		} else {
			Message message = new Message();
			message.what = 20;
			DmClientController.getInstance(AppContext.getContext()).dispatchMessage(message);
		}
	}
}
