/*
 * Applies the exposure value picked on the EV drum: it is stored on the binder, saved as the
 * lg_ev_ctrl setting, sent as exposure compensation through a new CameraParameters, and shown on
 * the EV info label.
 */
package com.lge.camera.manual;

import com.lge.camera.components.DrumItem;
import com.lge.camera.components.DrumListener;
import com.lge.camera.params.CameraParameters;

class EvDrumListener implements DrumListener {
	final ManualControlBinder owner;
	EvDrumListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public String getLabel(int curIndex) {
		return owner.getValueString(curIndex);
	}

	@Override
	public void playClickSound() {
		owner.host.playSound(11, false, 0);
	}

	@Override
	public void onValueSelected(DrumItem cur) {
		// A null item, or a binder that reports it is locked, leaves every value unchanged.
		if(cur != null && !owner.isLocked()){
			CameraParameters currentCameraParameters = new CameraParameters();
			owner.evValue = cur.getValue();
			owner.host.setSetting("lg_ev_ctrl", owner.evValue, true);
			currentCameraParameters.setExposureCompensation(owner.evValue);
			owner.host.setParameters(currentCameraParameters);
			owner.setValueText(owner.evInfo,
					2, cur, owner.evValue);
		}
	}

	@Override
	public void onValueScrolled(DrumItem cur, boolean isSpinned) {
	}
}
