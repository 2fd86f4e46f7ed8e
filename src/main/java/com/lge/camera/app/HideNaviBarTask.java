/*
 * Hides the camera activity's navigation bar when the UI task host runs it, passing zero as the
 * second argument.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class HideNaviBarTask extends UiTask {
	@Override
	public void execute() {
		activity.setNaviBarVisibility(false, 0L);
	}

	final BaseCameraActivity2 activity;

	HideNaviBarTask(BaseCameraActivity2 activity, UiTaskHost uiTaskHost) {
		super(uiTaskHost);
		this.activity = activity;
	}
}
