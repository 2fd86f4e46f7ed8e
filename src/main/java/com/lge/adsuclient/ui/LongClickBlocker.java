package com.lge.adsuclient.ui;

import android.view.View;

/**
 * Attach to any view whose long press must do nothing.
 */
class LongClickBlocker
    implements View.OnLongClickListener
{
	final DmDialogView view;

	LongClickBlocker(DmDialogView dialogView) { view = dialogView; }

	// Consumes the long click so nothing else reacts to it.
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
