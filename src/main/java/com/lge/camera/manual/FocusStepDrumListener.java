/*
 * Applies a focus step picked on the focus drum: the value is stored on the binder, saved under
 * key_manual_focus_step, and sent to the camera under the item's own key through a new
 * CameraParameters.
 */
package com.lge.camera.manual;

import com.lge.camera.components.DrumItem;
import com.lge.camera.components.DrumListener;
import com.lge.camera.params.CameraParameters;

class FocusStepDrumListener implements DrumListener {
	final ManualControlBinder owner;
	FocusStepDrumListener(ManualControlBinder binder){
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
		// Nothing is applied for a null item or while the binder is locked.
		if(cur != null && !owner.isLocked()){
			CameraParameters currentCameraParameters = new CameraParameters();
			String currentKey = cur.getKey();
			owner.focusValue = cur.getValue();
			owner.host.setSetting("key_manual_focus_step", owner.focusValue, true);
			owner.host.setParamUpdater(currentCameraParameters, currentKey, owner.focusValue);
			owner.host.setParameters(currentCameraParameters);
		}
	}

	@Override
	public void onValueScrolled(DrumItem cur, boolean isSpinned) {

	}
}
