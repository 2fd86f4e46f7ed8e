package com.lge.camera.app;

import com.lge.c.camera.MetaDataListener;

class ManualSettingCallback implements MetaDataListener {
	final BaseCameraModule cameraApp;

	ManualSettingCallback(BaseCameraModule paramBaseCameraModule) {
		this.cameraApp = paramBaseCameraModule;
	}

	@Override
	public void onMetaData(float paramFloat1, float paramFloat2,
			float paramFloat3, float paramFloat4) {
		this.cameraApp.updateManualSettingValueFromMetadataCallback(paramFloat4,
				paramFloat1, paramFloat2, paramFloat3, 0.0F, 0);
	}
}
