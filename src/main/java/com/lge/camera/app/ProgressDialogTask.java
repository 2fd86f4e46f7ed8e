/*
 * UI task that shows or hides the module's progress dialog depending on show, and does nothing
 * when the module has no dialog manager.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ProgressDialogTask extends UiTask {
	final BaseCameraModule cameraApp;
	final boolean show;
	final int dialogType;

	ProgressDialogTask(BaseCameraModule cameraApp,
			UiTaskHost host, boolean show,
			int dialogType) {
		super(host);
		this.cameraApp = cameraApp;
		this.show = show;
		this.dialogType = dialogType;
	}

	@Override
	public void execute() {
		CameraLog.debug("OscCameraApp", "showProgressDialog. show : " + this.show + " type = " + this.dialogType);
		if (this.cameraApp.mDialogManager != null) {
			if (this.show) {
				// A show request is dropped unless the module is not paused, no dialog is already
				// on screen and the activity is not finishing.
				if ((!this.cameraApp.isPaused()) && (!this.cameraApp.mDialogManager.isShowingDialog()) && (!this.cameraApp.getActivity().isFinishing())) {
					this.cameraApp.showDialog(this.dialogType);
				}
			} else {
				CameraLog.debug("OscCameraApp", "showProgressDialog: " + this.cameraApp.mDialogManager.isShowingDialog());
				if (this.cameraApp.mDialogManager.isProgressShowing()) {
					this.cameraApp.mDialogManager.dismissDialog();
				}
				// Reset whether or not a progress dialog was dismissed above.
				this.cameraApp.mNeedProgressDuringCapture = 0;
			}
		}
	}

  
}
