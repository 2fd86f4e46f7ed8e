/*
 * Handles taps on the ISO panel, posting an IsoPanelRunnable only when tryManualMode(8) succeeds.
 */
package com.lge.camera.manual;

import android.view.View;

class IsoPanelClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	IsoPanelClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v) {
		if(owner.tryManualMode(8))
			owner.postRunnable(new IsoPanelRunnable(this));
	}
}
