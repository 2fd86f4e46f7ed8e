package com.lge.camera.manual;

import android.view.View;

import com.lge.camera.params.CameraParameters;

/**
 * The AF button beside the focus drum: the manual focus step is dropped ("-1") and auto focus sent.
 */
class AfClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	AfClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v) {
		if (!owner.isLocked()) {
			CameraParameters params = new CameraParameters();
			owner.focusValue = "-1";
			owner.host.setSetting("key_manual_focus_step", owner.focusValue, true);
			owner.host.setParamUpdater(params, "manualfocus_step", owner.focusValue);
			owner.host.setParameters(params);
		}
	}
}
