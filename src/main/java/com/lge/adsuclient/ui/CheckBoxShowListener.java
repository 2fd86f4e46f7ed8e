/*
 * Each time the EULA dialog is shown, this styles its buttons, clears the check box and disables
 * the positive button, so agreement must be ticked again on every showing.
 */
package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.CheckBox;

class CheckBoxShowListener
    implements DialogInterface.OnShowListener
{
	final DmDialogView view;
	final CheckBox checkBox;

	CheckBoxShowListener(DmDialogView dialogView, CheckBox checkBox) {
		view = dialogView;
		this.checkBox = checkBox;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		view.setButtonsStyle(view.mEulaDialog, 17.0F, Color.BLACK);
		checkBox.setChecked(false);
		view.setButtonEnabled(view.mEulaDialog.getButton(DialogInterface.BUTTON_POSITIVE), false);
	}
}
