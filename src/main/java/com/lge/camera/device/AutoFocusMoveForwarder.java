/*
 * Adapts the camera's autofocus-moving callback to an OpenStateCallback. Each report is posted to
 * the given Handler, where AutoFocusMoveTask delivers the moving flag together with the
 * CameraDevice2; the Camera argument is dropped.
 */
package com.lge.camera.device;

import android.hardware.Camera;
import android.os.Handler;

public class AutoFocusMoveForwarder implements Camera.AutoFocusMoveCallback {

	final CameraDevice2 listener;
	final OpenStateCallback callback;
	private final Handler handler;

	private AutoFocusMoveForwarder(Handler handler, CameraDevice2 cameraDevice2, OpenStateCallback callback){
		this.handler = handler;
		this.listener = cameraDevice2;
		this.callback = callback;
	}

	public static AutoFocusMoveForwarder create(Handler handler, CameraDevice2 cameraDevice2, OpenStateCallback callback){
		// Yields null if the handler, device or callback is null.
		if(handler != null && cameraDevice2 != null && callback != null){
			return new AutoFocusMoveForwarder(handler, cameraDevice2, callback);
		}
		return null;
	}

	@Override
	public void onAutoFocusMoving(boolean moving, Camera camera) {
		handler.post(new AutoFocusMoveTask(this, moving));
	}
}
