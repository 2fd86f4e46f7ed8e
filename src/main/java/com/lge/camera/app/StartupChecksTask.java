/*
 * Runs the startup display check on the UI task host. On supported devices it applies fullscreen
 * only when it is not yet applied and is needed, and then it marks the startup checks done.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.constants.DeviceSupportUtil;
import com.lge.camera.util.DisplayUtil;

class StartupChecksTask extends UiTask {
	@Override
	public void execute() {
		if (DeviceSupportUtil.isSupported(activity.getActivity())) {
			if (!DisplayUtil.isFullscreenApplied(activity.getAppContext())) {
				if (DisplayUtil.needsFullscreen(activity.getActivity())) {
					DisplayUtil.applyFullscreen(activity.getActivity());
				}
			}
		}
		// Set outside the checks, so the flag becomes true even on unsupported devices.
		activity.startupChecksDone = true;
	}

	final BaseCameraActivity2 activity;

	StartupChecksTask(BaseCameraActivity2 activity, UiTaskHost uiTaskHost) {
		super(uiTaskHost);
		this.activity = activity;
	}
}
