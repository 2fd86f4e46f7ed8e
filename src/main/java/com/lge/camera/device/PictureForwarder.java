/*
 * Adapts Camera.PictureCallback to a FrameCallback. The bytes of each picture are posted to the
 * given Handler, and PictureTask hands them to the callback with the CameraDevice2 on that
 * handler's thread.
 */
package com.lge.camera.device;

import android.hardware.Camera;
import android.os.Handler;

public class PictureForwarder implements Camera.PictureCallback{

	final CameraDevice2 listener;
	final FrameCallback callback;
	private final Handler handler;
	private PictureForwarder(Handler handler, CameraDevice2 listener, FrameCallback callback) {
		this.handler = handler;
		this.listener = listener;
		this.callback = callback;
	}

	public static PictureForwarder create(Handler handler, CameraDevice2 cameraDevice2, FrameCallback callback) {
		// Null when any argument is null; CameraMessenger passes such nulls straight into its
		// picture calls.
		if (handler != null) {
			if (cameraDevice2 != null && callback != null) {
				return new PictureForwarder(handler, cameraDevice2, callback);
			}
		}
		return null;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		handler.post(new PictureTask(this, data));
	}
}
