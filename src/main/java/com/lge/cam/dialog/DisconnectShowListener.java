/*
 * Runs when the disconnect dialog appears. It applies the shared message style and lets both
 * button labels wrap to two lines.
 */
package com.lge.cam.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class DisconnectShowListener implements DialogInterface.OnShowListener {

	final DialogManager dialogManager;
	final Activity activity;

	DisconnectShowListener(DialogManager dialogManager, Activity activity) {
		this.dialogManager = dialogManager;
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Buttons are fetched here because getButton returns them only once the dialog has been
		// created, which has happened by the time it is shown.
		DialogStyler.applyMessageStyle(activity, dialog);
		((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(2);
		((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setMaxLines(2);				
	}

}
