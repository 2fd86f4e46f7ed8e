/*
 * Supplies empty defaults for the manual-control lifecycle callbacks, plus orientation tracking,
 * so subclasses override only the hooks they need. The view passed in supplies the activity, the
 * context and the current degree. Configuration changes and refreshOrientation both read the
 * degree from that view again and apply it without animation.
 */
package com.lge.camera.manual;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

abstract public class BaseManualControl implements ManualControlListener, UiTaskHost {
	/**
	 * Stays null when the no-argument constructor is used; OnRemoveRunnable allows for that, but
	 * getActivity, getAppContext and getOrientationDegree use it without a check.
	 */
	public PreviewModuleView controller = null;
	protected int orientationDegree = 0;

	public BaseManualControl(){
	}

	public BaseManualControl(PreviewModuleView moduleView){
		controller = moduleView;
	}

	/**
	 * With no controller set this does nothing.
	 */
	@Override
	public void OnRemoveRunnable(UiTask task){
		if(controller != null)
			controller.removePostRunnable(task);
	}

	@Override
	public void initialize(){};

	@Override
	public void onOrientationChanged(int orientation, boolean animation) {};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		setOrientation(getOrientationDegree(), false);
	}

	@Override
	public void onResume(){};

	@Override
	public void setOrientation(int degree, boolean animation) {
		// The cache is written after the callback, so onOrientationChanged can still read the
		// previous degree from orientationDegree. Example: with 0 cached, a call with 90 fires the
		// callback once; a second call with 90 does nothing.
		if(orientationDegree != degree){
			onOrientationChanged(degree, animation);
			orientationDegree = degree;
		}
	}

	@Override
	public void onPause(){};
	@Override
	public void reset(){};
	@Override
	public void clearOrientation(){
		// After this reset, the next setOrientation with any non-zero degree fires
		// onOrientationChanged again.
		orientationDegree = 0;
	};
	@Override
	public void onStop(){};
	@Override
	public void onDestroy(){};
	@Override
	public void onLock(){};
	@Override
	public void refreshOrientation(){
		setOrientation(getOrientationDegree(), false);
	};
	@Override
	public void onSaveState(){};
	@Override
	public void onLayoutChanged(){};
	@Override
	public void onFinish(){};

	public Activity getActivity(){
		return controller.getActivity();
	}

	public Context getAppContext(){
		return controller.getAppContext();
	}

	public int getOrientationDegree(){
		return controller.getOrientationDegree();
	}
	/** The module switches the camera's lens (start and end) or has just changed. */
	public void onCameraSwitchingStart() {
	}

	public void onCameraSwitchingEnd() {
	}

	public void onChangeModuleAfter() {
	}
}

