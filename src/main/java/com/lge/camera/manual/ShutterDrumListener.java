/*
 * Applies a shutter speed picked on the shutter drum. It is sent under the item's key and saved as
 * shutter-speed. If ISO is marked for manual reset, the stored ISO joins the same update as lg-iso
 * and its label is refreshed. Both reset marks are cleared before the single setParameters call.
 */
package com.lge.camera.manual;

import com.lge.camera.components.DrumItem;
import com.lge.camera.components.DrumListener;
import com.lge.camera.params.CameraParameters;

class ShutterDrumListener implements DrumListener {
	final ManualControlBinder owner;
	ShutterDrumListener(ManualControlBinder binder){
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
				String currentKey = cur.getKey();
				owner.shutterValue = cur.getValue();
				// The parameter key comes from the drum item, while the saved setting key is the
				// fixed name shutter-speed.
				owner.host.setParamUpdater(currentCameraParameters, currentKey, owner.shutterValue);
				owner.host.setSetting("shutter-speed", owner.shutterValue, true);
				if(owner.isoManualReset){
					owner.host.setParamUpdater(currentCameraParameters, "lg-iso", owner.isoValue);
					owner.setValueText(owner.isoInfo,
							8, null, owner.isoValue);
				}
				owner.isoManualReset = false;
				owner.shutterManualReset = false;
				owner.host.setParameters(currentCameraParameters);
				owner.setValueText(owner.shutterInfo,
						1, cur, owner.shutterValue);
			}
		}
	}

	@Override
	public void onValueScrolled(DrumItem cur, boolean isSpinned) {
	}
}
