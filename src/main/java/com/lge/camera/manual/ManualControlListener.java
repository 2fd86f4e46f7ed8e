/*
 * Lists the lifecycle, orientation, layout, lock and state-saving callbacks that a manual control
 * receives.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;

public interface ManualControlListener {
	void onStop();
	void onOrientationChanged(int orientation, boolean animation);
	void setOrientation(int orientation, boolean relayout);
	void refreshOrientation();
	void onConfigurationChanged(Configuration newConfig);
	void clearOrientation();
	void onLayoutChanged();
	void onResume();
	void onPause();
	void initialize();
	void onDestroy();
	void onLock();
	void onSaveState();
	void reset();
	void onFinish();
}
