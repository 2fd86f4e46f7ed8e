package com.lge.adsuclient.ui;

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
		// Button -1 is the positive button; it stays enabled only while the box is checked.
		view.setButtonEnabled(view.mEulaDialog.getButton(-1), checkBox.isChecked());
	}
}
