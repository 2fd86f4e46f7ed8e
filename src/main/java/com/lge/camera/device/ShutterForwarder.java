/*
 * Adapts Camera.ShutterCallback to a TakePictureCallback. Each shutter event is posted to the
 * given Handler, and ShutterTask calls the callback there with the CameraDevice2.
 */
package com.lge.camera.device;

import android.hardware.Camera;
import android.os.Handler;

public class ShutterForwarder implements Camera.ShutterCallback{
	final CameraDevice2 listener;
	final TakePictureCallback callback;
	private final Handler handler;
	private ShutterForwarder(Handler handler, CameraDevice2 listener, TakePictureCallback callback){
		this.handler = handler;
		this.listener = listener;
		this.callback = callback;
	}

	public static ShutterForwarder create(Handler handler, CameraDevice2 cameraDevice2, TakePictureCallback callback){
		// Returns null if any argument is null, leaving that shutter slot empty.
		if(handler != null && cameraDevice2 != null && callback != null){
			return new ShutterForwarder(handler, cameraDevice2, callback);
		}
		return null;
	}

	@Override
	public void onShutter() {
		handler.post(new ShutterTask(this));
	}
}
