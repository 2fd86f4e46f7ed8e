package com.lge.camera.manual;

import android.view.MotionEvent;
import android.view.View;

/**
 * The wheel area around an open drum keeps its touches from the preview below.
 */
class WheelTouchListener implements View.OnTouchListener {
	final ManualControlBinder owner;
	WheelTouchListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return owner.isAnyVisible(31);
	}
}
