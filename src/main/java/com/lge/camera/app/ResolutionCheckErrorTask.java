/*
 * UI task that closes the camera and then shows the resolution check error dialog on the activity.
 */
package com.lge.camera.app;

import com.lge.camera.device.CameraHelper;
import com.lge.camera.res.StringIds;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ResolutionCheckErrorTask extends UiTask {
	final BaseCameraModule cameraApp;

	ResolutionCheckErrorTask(BaseCameraModule cameraApp,
			UiTaskHost host) {
		super(host);
		this.cameraApp = cameraApp;
	}

	@Override
	public void execute() {
		this.cameraApp.closeCamera();
		CameraHelper.showErrorDialog(this.cameraApp.mGet.getActivity(),
				StringIds.camera_error_title,
				StringIds.max_cal_resolution_check_error);
	}

	@Override
	public void onRemove() {
		// Withdraws this task from the host's pending post runnables.
		this.cameraApp.mGet.removePostRunnable(this);
	}

  
}
