/*
 * Handles reset taps: they are ignored while values are being optimized; otherwise blinking stops,
 * messages 1 and 2 are removed, and for a valid module the flags are cleared before the reset
 * runs.
 */
package com.lge.camera.manual;

import android.view.View;

import com.lge.camera.util.CameraLog;

class ResetClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	ResetClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v) {
		if (owner.optimizing) {
			CameraLog.log("OscCameraApp", "Manual values is optimizing. so return");
			return;
		}
		owner.setBlinking(false);
		if (owner.handler != null) {
			owner.handler.removeMessages(2);
			owner.handler.removeMessages(1);
		}
		// Without a valid module the tap only stops the blinking and removes the pending messages.
		if(owner.isModuleValid()){
			if(owner.isFlagSet(31))
				owner.clearFlag(31);
			owner.postRunnable(new ResetRunnable(this));
			owner.refreshAll();
		}
	}
}
