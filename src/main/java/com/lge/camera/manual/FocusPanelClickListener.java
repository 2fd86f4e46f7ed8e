/*
 * Handles taps on the focus panel, posting a FocusPanelRunnable only when tryManualMode(16)
 * succeeds.
 */
package com.lge.camera.manual;

import android.view.View;

class FocusPanelClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	FocusPanelClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v){
		if(owner.tryManualMode(16))
			owner.postRunnable(new FocusPanelRunnable(this));
	}
}
