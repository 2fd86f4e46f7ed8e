/*
 * Handles taps on the white-balance panel, posting a WbClickRunnable only when tryManualMode(4)
 * succeeds.
 */
package com.lge.camera.manual;

import android.view.View;

class WbClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	WbClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v) {
		if(owner.tryManualMode(4))
			owner.postRunnable(new WbClickRunnable(this));
	}
}
