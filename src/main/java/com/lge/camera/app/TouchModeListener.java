/*
 * Passes each touch mode change from the view tree straight to the camera activity's handler.
 */
package com.lge.camera.app;

import android.view.ViewTreeObserver;

class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
	@Override
	public void onTouchModeChanged(boolean isInTouchMode) {
		activity.handleTouchModeChanged(isInTouchMode);
	}

	final BaseCameraActivity2 activity;

	TouchModeListener(BaseCameraActivity2 activity) {
		this.activity = activity;
	}
}
