/*
 * Runnable that pushes a parameter set to the camera device, passing forceUpdate through to
 * setParameters2. When the progress feature is on, it first replaces any running progress thread
 * with a new one built with 2000.
 */
package com.lge.camera.app;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.params.CameraParameters;

class ParamSettingTask implements Runnable {
	final BaseCameraModule cameraApp;
	final boolean forceUpdate;
	final CameraParameters parameters;

	ParamSettingTask(BaseCameraModule cameraApp,
			CameraParameters parameters, boolean forceUpdate) {
		this.cameraApp = cameraApp;
		this.parameters = parameters;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void run() {
		// Without both a device and a parameter updater nothing is applied, and the touch cover is
		// hidden instead.
		if ((this.cameraApp.mCameraDevice != null)
				&& (this.cameraApp.mParamUpdater != null)) {
			if (FunctionProperties.isUseSetParamProgress()) {
				// A progress thread still alive is interrupted and dropped before the new one is
				// started.
				if ((this.cameraApp.mProgressThread != null)
						&& (this.cameraApp.mProgressThread.isAlive())) {
					this.cameraApp.mProgressThread.interrupt();
					this.cameraApp.mProgressThread = null;
				}
				this.cameraApp.mProgressThread = new ProgressDialogThread(
						this.cameraApp, 2000);
				this.cameraApp.mProgressThread.start();
			}
			this.cameraApp.mCameraDevice.setParameters2(this.parameters,
					this.forceUpdate);
		} else {
			this.cameraApp.showTouchCover(false);
		}
	}

  
}
