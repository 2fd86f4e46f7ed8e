/*
 * On each preview frame this listener receives, logs the elapsed driver preview time and posts
 * message 15 to the module handler; the frame data and device are not used.
 */
package com.lge.camera.app;

import android.util.Log;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.device.FrameListener;
import com.lge.camera.util.DebugUtil;

class PreviewStartedListener implements FrameListener {
	final BaseCameraModule cameraApp;

	PreviewStartedListener(BaseCameraModule cameraApp) {
		this.cameraApp = cameraApp;
	}

	@Override
	public void onPreviewFrame(byte[] data, CameraDevice2 cameraDevice2) {
		Log.i("OscCameraApp", "[Time Info][6] Device StartPreview End : Driver Preview Operation " + DebugUtil.getTimeInfo(true) + " ms");
		// No message is sent when the module has no handler.
		if (this.cameraApp.mHandler != null) {
			this.cameraApp.mHandler.sendEmptyMessage(15);
		}
	}

  
}
