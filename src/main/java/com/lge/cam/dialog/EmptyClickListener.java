/*
 * Click handler with an empty body, attached to the security dialog's checkbox; the checkbox still
 * toggles itself on click.
 */
package com.lge.cam.dialog;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final DialogManager dialogManager;

	EmptyClickListener(DialogManager dialogManager) {
		this.dialogManager = dialogManager;
	}

	@Override
	public void onClick(View view) {
	}
}
