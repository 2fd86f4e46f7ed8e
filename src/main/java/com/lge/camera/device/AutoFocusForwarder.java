/*
 * Adapts the camera's autofocus-result callback to an OpenCallback. Each result is posted to the
 * given Handler, where AutoFocusTask hands the success flag to the callback with the CameraDevice2
 * instead of the Camera.
 */
package com.lge.camera.device;

import android.hardware.Camera;
import android.os.Handler;

public class AutoFocusForwarder implements Camera.AutoFocusCallback {

	final CameraDevice2 listener;
	final OpenCallback callback;
	private final Handler handler;
	private AutoFocusForwarder(Handler handler, CameraDevice2 listener, OpenCallback callback){
		this.handler = handler;
		this.listener = listener;
		this.callback = callback;
	}

	public static AutoFocusForwarder create(Handler handler, CameraDevice2 cameraDevice2, OpenCallback callback){
		// Returns null unless all three arguments are non-null, so a caller can end up holding no
		// forwarder at all.
		if(handler != null && cameraDevice2 != null && callback != null){
			return new AutoFocusForwarder(handler, cameraDevice2, callback);
		}
		return null;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		handler.post(new AutoFocusTask(this, success));
	}
}
