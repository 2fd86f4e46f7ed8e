/*
 * Applies a white-balance value picked on the WB drum: it is stored on the binder, saved and sent
 * to the camera under the item's own key, then shown on the WB label.
 */
package com.lge.camera.manual;

import com.lge.camera.components.DrumItem;
import com.lge.camera.components.DrumListener;
import com.lge.camera.params.CameraParameters;

class WbDrumListener implements DrumListener {
	final ManualControlBinder owner;
	WbDrumListener(ManualControlBinder binder){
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
		// A null item or a locked binder leaves every value unchanged.
		if(cur != null && !owner.isLocked()){
			CameraParameters currentCameraParameters = new CameraParameters();
			String currentKey = cur.getKey();
			owner.wbValue = cur.getValue();
			owner.host.setSetting(currentKey, owner.wbValue, true);
			owner.host.setParamUpdater(currentCameraParameters, currentKey, owner.wbValue);
			owner.host.setParameters(currentCameraParameters);
			owner.setValueText(owner.wbInfo,
					4, cur, owner.wbValue);
		}
	}

	@Override
	public void onValueScrolled(DrumItem cur, boolean isSpinned) {
	}
}
