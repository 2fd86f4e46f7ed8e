/*
 * Adapts View.OnClickListener by passing each click, with the clicked view, to the owning
 * QuickButtonManager's onButtonClick.
 */
package com.lge.camera.manual;

import android.view.View;

class ClickDelegate implements View.OnClickListener {
	final QuickButtonManager owner;

	ClickDelegate(QuickButtonManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onButtonClick(v);
	}

}
