/*
 * Listens for device state events: a parameter update makes the module reload its parameters, and
 * each set-option result cancels progress and hides the touch cover.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.device.StateListener;

class SetOptionCallback implements StateListener {
	final BaseCameraModule cameraApp;

	SetOptionCallback(BaseCameraModule cameraApp) {
		this.cameraApp = cameraApp;
	}
	
	@Override
	public void onParametersUpdated() {
		cameraApp.updateParameters();
	}
	
	@Override
	public void onSetOptionResult(boolean success) {
		// success is only logged; both outcomes take the same steps.
		CameraLog.debug("OscCameraApp", "onSetOptionResult : " + success);
		cameraApp.cancelProgress();
		cameraApp.showTouchCover(false);
	}
}
