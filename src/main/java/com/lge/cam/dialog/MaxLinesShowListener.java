/*
 * Styles WifiDialog's help popup when it is shown, limiting its single positive button to two
 * lines.
 */
package com.lge.cam.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

class MaxLinesShowListener implements DialogInterface.OnShowListener {
	final WifiDialog dialog;

	MaxLinesShowListener(WifiDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface d) {
		// Styling uses the owning WifiDialog's context rather than the popup's own.
		DialogStyler.applyMessageStyle(dialog.getContext(), d);
		((AlertDialog)d).getButton(DialogInterface.BUTTON_POSITIVE).setMaxLines(2);		
	}
}
