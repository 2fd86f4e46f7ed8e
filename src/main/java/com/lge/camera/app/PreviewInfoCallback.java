/*
 * Dispatches preview info codes from the device: 100 applies the preview layout and makes the
 * preview visible, 203 restarts preview after a media error, and any other code restarts preview
 * for a format change with the code passed on.
 */
package com.lge.camera.app;

import android.view.View;
import com.lge.camera.device.ValueListener;
import com.lge.camera.util.CameraLog;

class PreviewInfoCallback implements ValueListener {
	final BaseCameraModule cameraApp;

	PreviewInfoCallback(BaseCameraModule cameraApp) {
		this.cameraApp = cameraApp;
	}

	@Override
	public void onValueChanged(int whichInfo) {
		CameraLog.debug("OscCameraApp", "onPreviewInfo : " + whichInfo);
		if (whichInfo == 100) {
			this.cameraApp.setPreviewLayoutParam(true);
			this.cameraApp.mGet.setPreviewVisibility(View.VISIBLE);
		} else if (whichInfo == 203) {
			this.cameraApp.restartPreviewDueToMediaError();
		} else {
			this.cameraApp.restartPreviewDueToFormat(whichInfo);
		}
	}

}
