/*
 * Later button of the security alert. It stores the don't-show-again checkbox state, then cancels
 * the dialog, which also fires any cancel listener.
 */
package com.lge.cam.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.lge.cam.fota.CameraPrefs;

class DontShowClickListener implements DialogInterface.OnClickListener {
	final DialogManager dialogManager;
	final CheckBox checkBox;

	DontShowClickListener(DialogManager dialogManager, CheckBox checkBox) {
		this.dialogManager = dialogManager;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CameraPrefs.getInstance().setDontShowAgainPasswd(checkBox.isChecked());
		dialog.cancel();
	}
}
