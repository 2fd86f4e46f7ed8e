/*
 * Refreshes the camera module's recording display when the UI task host runs it.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RecordingUiUpdateTask2 extends UiTask {
	@Override
	public void execute() {
		// The manager can be null, and then the task does nothing; the time is updated before the
		// rest of the recording UI.
		if (this.activity.mRecordingUIManager != null) {
			this.activity.mRecordingUIManager.updateRecordingTime();
			this.activity.mRecordingUIManager.updateRecordingUi();
		}
	}

	final OscCameraModule2 activity;

	RecordingUiUpdateTask2(OscCameraModule2 activity, UiTaskHost uiTaskHost) {
		super(uiTaskHost);
		this.activity = activity;
	}
}
