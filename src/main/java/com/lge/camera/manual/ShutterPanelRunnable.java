/*
 * Toggles the shutter panel after a tap. On selection it cancels the timers, resets the manual
 * values, positions the shutter drum and label, turns every panel white and selects the panel if a
 * shutter drum exists; otherwise it deselects the panel and stops its blink. Both branches refresh
 * the lock icon.
 */
package com.lge.camera.manual;

import com.lge.camera.util.ManualSetting;

class ShutterPanelRunnable implements Runnable {
	final ShutterPanelClickListener owner;
	ShutterPanelRunnable(ShutterPanelClickListener listener){
		owner = listener;
	}

	@Override
	public void run() {
		if (owner.owner.shutterPanel != null && !owner.owner.shutterPanel.isSelected()) {
			owner.owner.prepareSelection();
			owner.owner.cancelTimers(true);
			owner.owner.resetManualValues();
			ManualSetting current;

			if ((current = owner.owner.findSettingItem(1)) != null && owner.owner.shutterDrum != null) {
				// With no pending reset the drum moves to shutterValue and the label is refreshed
				// with a null value; with a reset pending, both drum and label show the default
				// shutter string.
				if (!owner.owner.shutterManualReset) {
					owner.owner.shutterDrum.setValue(owner.owner.shutterValue, false);
					owner.owner.setValueText(owner.owner.shutterInfo,
							1, null, null);
				} else {
					String value = owner.owner.getDefaultValueString(1);
					owner.owner.shutterDrum.setShutterValue(value, false);
					owner.owner.setValueText(owner.owner.shutterInfo,
							1, null, value);
				}
			}

			owner.owner.setFlagsState(31,ManualPanel2.whiteColor); // set all panel default color

			if(owner.owner.getDrumForType(1) != null){
				owner.owner.setViewSelectedDelayed(owner.owner.shutterPanel, true, 0L);
				owner.owner.setSelectedState(
						1, false);
			}
		} else {
			owner.owner.setViewSelectedDelayed(owner.owner.shutterPanel, false, 0L);
			owner.owner.clearBlink(1);
		}
		owner.owner.updateLockIcon(true);
	}
}
