/*
 * Applies an ISO picked on the ISO drum, saving it and sending it as lg-iso in one parameter
 * update. If the shutter is marked for manual reset, the stored shutter value joins the same
 * update and its label is refreshed; both reset marks are then cleared.
 */
package com.lge.camera.manual;

import com.lge.camera.components.DrumItem;
import com.lge.camera.components.DrumListener;
import com.lge.camera.params.CameraParameters;

class IsoDrumListener implements DrumListener {
	final ManualControlBinder owner;
	IsoDrumListener(ManualControlBinder binder){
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
		if(cur != null && !owner.isLocked()){
			CameraParameters currentCameraParameters = new CameraParameters();
			if(currentCameraParameters != null){
				owner.isoValue = cur.getValue();
				owner.host.setParamUpdater(currentCameraParameters, "lg-iso", owner.isoValue);
				owner.host.setSetting("key_lg_manual_iso", owner.isoValue, true);
				// Putting shutter-speed in the same update lets a single setParameters call
				// restore the shutter along with the new ISO. Example: with shutterManualReset
				// true, both keys are sent and shutterInfo is rewritten.
				if(owner.shutterManualReset){
					owner.host.setParamUpdater(currentCameraParameters, "shutter-speed", owner.shutterValue);
					owner.setValueText(owner.shutterInfo,
							1, null, owner.shutterValue);
				}
				owner.isoManualReset = false;
				owner.shutterManualReset = false;
				owner.host.setParameters(currentCameraParameters);
				owner.setValueText(owner.isoInfo,
						8, cur, owner.isoValue);
			}
		}
	}

	@Override
	public void onValueScrolled(DrumItem cur, boolean isSpinned) {
	}
}
