/*
 * Leave-button handler for the disconnect dialog. It asks the connection manager to disconnect,
 * then closes the dialog and finishes the activity.
 */
package com.lge.cam.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.lge.octopus.OctopusManager;

class DisconnectClickListener implements DialogInterface.OnClickListener {
	final DialogManager dialogManager;
	final Activity activity;

	DisconnectClickListener(DialogManager dialogManager, Activity activity) {
		this.dialogManager = dialogManager;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Failures are only printed, so the dialog still closes and the activity still finishes
		// even if disconnect throws.
		try {
			OctopusManager.get().disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
		activity.finish();
	}

}
