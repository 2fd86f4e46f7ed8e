package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.device.StateListener;

/**
 * A set-option result, whether true or false, ends the progress display and hides the touch cover.
 */
class SetOptionCallback implements StateListener {
	final BaseCameraModule cameraApp;

	SetOptionCallback(BaseCameraModule paramBaseCameraModule) {
		cameraApp = paramBaseCameraModule;
	}
	
	@Override
	public void onParametersUpdated() {
		cameraApp.updateParameters();
	}
	
	@Override
	public void onSetOptionResult(boolean paramBoolean) {
		CameraLog.debug("OscCameraApp", "onSetOptionResult : " + paramBoolean);
		cameraApp.cancelProgress();
		cameraApp.showTouchCover(false);
	}
}
