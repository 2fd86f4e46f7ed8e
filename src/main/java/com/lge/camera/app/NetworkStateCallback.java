package com.lge.camera.app;

import com.lge.camera.device.MetadataCallback;

/**
 * Forwards network camera state updates to cameraApp unchanged, with every argument in the same
 * order.
 */
class NetworkStateCallback implements MetadataCallback {
	final BaseCameraModule cameraApp;

	NetworkStateCallback(BaseCameraModule paramBaseCameraModule) {
		this.cameraApp = paramBaseCameraModule;
	}

	@Override
	public void onStateUpdated(double paramDouble, boolean paramBoolean1,
			String paramString1, boolean paramBoolean2, String paramString2,
			String paramString3) {
		this.cameraApp.updateStateFromNetworkCamera(paramDouble, paramBoolean1,
				paramString1, paramBoolean2, paramString2, paramString3);
	}
  
}
