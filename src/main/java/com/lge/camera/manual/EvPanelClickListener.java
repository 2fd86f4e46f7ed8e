/*
 * Handles taps on the EV panel, posting an EvPanelRunnable only when tryManualMode(2) succeeds.
 */
package com.lge.camera.manual;

import android.view.View;

class EvPanelClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	EvPanelClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v) {
		if(owner.tryManualMode(2))
			owner.postRunnable(new EvPanelRunnable(this));
	}
}
