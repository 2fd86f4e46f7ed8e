/*
 * UI task that, when checkModuleValidate(1) passes, closes the camera, shows a toast asking to try
 * again later and finishes the activity; otherwise it does nothing.
 */
package com.lge.camera.app;

import android.widget.Toast;
import com.lge.camera.res.StringIds;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class UnavailableCameraTask extends UiTask {
	final BaseCameraModule cameraApp;

	UnavailableCameraTask(BaseCameraModule cameraApp,
			UiTaskHost host) {
		super(host);
		this.cameraApp = cameraApp;
	}

	@Override
	public void execute() {
		if (this.cameraApp.checkModuleValidate(1)) {
			this.cameraApp.closeCamera();
			Toast.makeText(this.cameraApp.getAppContext(),
					StringIds.camera_unavailable_try_again_later, 1).show();
			this.cameraApp.getActivity().finish();
		}
	}

	@Override
	public void onRemove() {
		// Withdraws this task from the host's pending post runnables.
		this.cameraApp.mGet.removePostRunnable(this);
	}
}
