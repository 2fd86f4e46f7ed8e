/*
 * Learn-more link handler in the security dialog. It opens the help page through the manager,
 * using the context captured when the security dialog was built.
 */
package com.lge.cam.dialog;

import android.content.Context;
import android.view.View;

class HelpLinkClickListener implements View.OnClickListener {
	final DialogManager dialogManager;
	final Context context;

	HelpLinkClickListener(DialogManager dialogManager, Context context) {
		this.dialogManager = dialogManager;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialogManager.showHelpDialog(context);
	}
}
