/*
 * Handles taps on the shutter panel, posting a ShutterPanelRunnable only when tryManualMode(1)
 * succeeds.
 */
package com.lge.camera.manual;

import android.view.View;

class ShutterPanelClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	ShutterPanelClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v) {
		if(owner.tryManualMode(1))
			owner.postRunnable(new ShutterPanelRunnable(this));
	}
}
