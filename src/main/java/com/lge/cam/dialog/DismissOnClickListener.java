/*
 * OK handler for WifiDialog's help popup. It dismisses the popup it was clicked in and leaves the
 * stored WifiDialog open.
 */
package com.lge.cam.dialog;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	final WifiDialog dialog;

	DismissOnClickListener(WifiDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		d.dismiss();
	}
}
