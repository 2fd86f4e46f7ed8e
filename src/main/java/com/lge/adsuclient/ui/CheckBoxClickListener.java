package com.lge.adsuclient.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener
    implements View.OnClickListener
{
	final DmDialogView view;
	final CheckBox checkBox;

	CheckBoxClickListener(DmDialogView dialogView, CheckBox checkBox) {
		view = dialogView;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		// The positive button stays enabled only while the box is checked.
		view.setButtonEnabled(view.mEulaDialog.getButton(DialogInterface.BUTTON_POSITIVE), checkBox.isChecked());
	}
}
