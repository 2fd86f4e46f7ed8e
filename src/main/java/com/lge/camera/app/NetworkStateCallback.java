/*
 * Passes every state update from the network camera, all six values in the same order, to the
 * module's updateStateFromNetworkCamera, which does the handling.
 */
package com.lge.camera.app;

import com.lge.camera.device.MetadataCallback;

class NetworkStateCallback implements MetadataCallback {
	final BaseCameraModule cameraApp;

	NetworkStateCallback(BaseCameraModule cameraApp) {
		this.cameraApp = cameraApp;
	}

	@Override
	public void onStateUpdated(double value, boolean flag,
			String name, boolean extraFlag, String text,
			String extra) {
		this.cameraApp.updateStateFromNetworkCamera(value, flag,
				name, extraFlag, text, extra);
	}
  
}
