/*
 * Styles the help page dialog when it appears. It applies the shared message style and lets button
 * labels wrap to two lines.
 */
package com.lge.cam.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class HelpShowListener implements DialogInterface.OnShowListener {
	final DialogManager dialogManager;
	final Context context;

	HelpShowListener(DialogManager dialogManager, Context context) {
		this.dialogManager = dialogManager;
		this.context = context;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Buttons are fetched on show because getButton returns them only after the dialog has
		// been created.
		DialogStyler.applyMessageStyle(context, dialog);
		((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(2);
		((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setMaxLines(2);				
	}
}
