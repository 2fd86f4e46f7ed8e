/*
 * Logs each system UI visibility change and, unless the navigation bar is locked, mirrors that
 * change onto the activity's navigation bar.
 */
package com.lge.camera.app;

import android.view.View;
import com.lge.camera.util.CameraLog;

class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		CameraLog.debug("OscCameraApp", "visibility : " + visibility);
		if (!activity.naviBarLocked) {
			// Zero means the bars became visible; any other value hides the bar at once unless it
			// is fixed.
			if (visibility == 0) {
				activity.setNaviBarVisibility(true, 3000L);
			} else if (!activity.naviBarFixed) {
				activity.setNaviBarVisibility(false, 0L);
			}
		}
	}

	final BaseCameraActivity2 activity;

	SystemUiVisibilityListener(BaseCameraActivity2 activity) {
		this.activity = activity;
	}
}
