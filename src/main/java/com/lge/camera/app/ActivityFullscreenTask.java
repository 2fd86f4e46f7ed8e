/*
 * Runs on the UI task host and applies fullscreen display to the camera activity's underlying
 * Activity each time it executes, without any checks.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.util.DisplayUtil;

class ActivityFullscreenTask extends UiTask {
	@Override
	public void execute() {
		DisplayUtil.applyFullscreen(activity.getActivity());
	}

	final BaseCameraActivity2 activity;

	ActivityFullscreenTask(BaseCameraActivity2 activity, UiTaskHost uiTaskHost) {
		super(uiTaskHost);
		this.activity = activity;
	}
}
