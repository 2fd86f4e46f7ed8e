/*
 * Adapts Camera.PreviewCallback to a FrameListener. Each preview frame is posted to the given
 * Handler and delivered there by PreviewTask, with the CameraDevice2 in place of the Camera.
 */
package com.lge.camera.device;

import android.hardware.Camera;
import android.os.Handler;

public class PreviewForwarder implements Camera.PreviewCallback {
	final CameraDevice2 listener;
	final FrameListener callback;
	private final Handler handler;
	private PreviewForwarder(Handler handler, CameraDevice2 listener, FrameListener callback){
		this.handler = handler;
		this.listener = listener;
		this.callback = callback;
	}

	public static PreviewForwarder create(Handler handler, CameraDevice2 cameraDevice2, FrameListener callback){
		// Returns null unless all three arguments are non-null.
		if(handler != null && cameraDevice2 != null && callback != null){
			return new PreviewForwarder(handler, cameraDevice2, callback);
		}
		return null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		handler.post(new PreviewTask(this, data));
	}

	public void cancel(){
		if(handler != null){
			// With a null token this removes every pending callback and message on the handler,
			// including ones this forwarder did not post.
			handler.removeCallbacksAndMessages(null);
		}
	}
}
