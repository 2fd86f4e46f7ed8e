/*
 * Relays manual-setting metadata from the device to the module.
 */
package com.lge.camera.app;

import com.lge.c.camera.MetaDataListener;

class ManualSettingCallback implements MetaDataListener {
	final BaseCameraModule cameraApp;

	ManualSettingCallback(BaseCameraModule cameraApp) {
		this.cameraApp = cameraApp;
	}

	@Override
	public void onMetaData(float ev, float iso,
			float ss, float wb) {
		// Argument order differs from onMetaData: wb goes first, then ev, iso and ss, and the last
		// two are fixed at 0.0F and 0.
		this.cameraApp.updateManualSettingValueFromMetadataCallback(wb,
				ev, iso, ss, 0.0F, 0);
	}
}
