/*
 * UI task that shows or hides the touch cover layout.
 */
package com.lge.camera.app;

import android.view.View;
import com.lge.camera.components.TouchCoverLayout;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class TouchCoverTask extends UiTask {
	final BaseCameraModule cameraApp;
	final boolean visible;

	 TouchCoverTask(BaseCameraModule cameraApp,
			UiTaskHost host, boolean visible) {
		super(host);
		this.cameraApp = cameraApp;
		this.visible = visible;
	}

	@Override
	public void execute() {
		// The view is looked up only while the module's field is null, then cached there so later
		// tasks reuse it.
		if (this.cameraApp.mTouchCover == null) {
			this.cameraApp.mTouchCover = (TouchCoverLayout) this.cameraApp.mGet.findViewById(ViewIds.touch_cover_layout);
		}
		// true gives VISIBLE; false gives GONE, which also frees the layout space.
		this.cameraApp.mTouchCover.setVisibility(this.visible?View.VISIBLE:View.GONE);
	}
  
}
