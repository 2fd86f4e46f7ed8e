package com.lge.camera.manual;

import android.view.View;

import com.lge.camera.params.CameraParameters;
import com.lge.camera.util.ManualSetting;

/**
 * The AWB button beside the white balance drum: white balance goes back to auto and is sent.
 */
class AwbClickListener implements View.OnClickListener {
	final ManualControlBinder owner;
	AwbClickListener(ManualControlBinder binder){
		owner = binder;
	}
	@Override
	public void onClick(View v) {
		ManualSetting wb = owner.findSettingItem(4);
		if (wb != null && !owner.isLocked()) {
			CameraParameters params = new CameraParameters();
			owner.wbValue = wb.getAutoValue();
			owner.host.setSetting(wb.getKey(), owner.wbValue, true);
			owner.host.setParamUpdater(params, wb.getParamKey(), owner.wbValue);
			owner.host.setParameters(params);
			owner.setValueText(owner.wbInfo, 4, null, null);
		}
	}
}
