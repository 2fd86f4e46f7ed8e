/*
 * Handles the security alert's change-password button. It saves the don't-show-again checkbox
 * state, closes the dialog and opens the settings module on its Wi-Fi password action.
 */
package com.lge.cam.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.main.ModuleLauncher;

class ChangePasswordClickListener implements DialogInterface.OnClickListener {
	final DialogManager dialogManager;
	final CheckBox checkBox;
	final Context context;

	ChangePasswordClickListener(DialogManager dialogManager, CheckBox checkBox, Context context) {
		this.dialogManager = dialogManager;
		this.checkBox = checkBox;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The checkbox is read at click time, so the user's last toggle is what gets stored.
		CameraPrefs.getInstance().setDontShowAgainPasswd(checkBox.isChecked());
		dialog.dismiss();
		ModuleLauncher.startModule(context, ModuleLauncher.REQ_CODE_SETTING,
				new String[]{ "direct_settings_action",
						"wifi_password" });
	}
}
