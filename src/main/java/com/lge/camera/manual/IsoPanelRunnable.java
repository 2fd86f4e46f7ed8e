/*
 * Toggles the ISO panel after a tap. On selection it cancels the timers, resets the manual values,
 * positions the ISO drum and label, turns every panel white and selects the panel if an ISO drum
 * exists; otherwise it deselects the panel and stops its blink. Both branches refresh the lock
 * icon.
 */
package com.lge.camera.manual;

import com.lge.camera.util.ManualSetting;

class IsoPanelRunnable implements Runnable {
	final IsoPanelClickListener owner;
	IsoPanelRunnable(IsoPanelClickListener listener){
		owner = listener;
	}

	@Override
	public void run() {
		if (owner.owner.isoPanel != null && !owner.owner.isoPanel.isSelected()) {
			owner.owner.prepareSelection();
			owner.owner.cancelTimers(true);
			owner.owner.resetManualValues();
			ManualSetting current;

			if ((current = owner.owner.findSettingItem(8)) != null && owner.owner.isoDrum != null) {
				// When ISO is marked for manual reset, the drum and label show the default ISO
				// string, while the stored isoValue stays as it is.
				if (!owner.owner.isoManualReset) {
					owner.owner.isoDrum.setValue(owner.owner.isoValue, false);
					owner.owner.setValueText(owner.owner.isoInfo,
							8, null, owner.owner.isoValue);
				} else {
					String value = owner.owner.getDefaultValueString(8);
					owner.owner.isoDrum.setIsoValue(value, false);
					owner.owner.setValueText(owner.owner.isoInfo,
							8, null, value);
				}
			}

			owner.owner.setFlagsState(31,ManualPanel2.whiteColor); // set all panel default color

			if(owner.owner.getDrumForType(8) != null){
				owner.owner.setViewSelectedDelayed(owner.owner.isoPanel, true, 0L);
				owner.owner.setSelectedState(
						8, false);
			}
		} else {
			owner.owner.setViewSelectedDelayed(owner.owner.isoPanel, false, 0L);
			owner.owner.clearBlink(8);
		}
		owner.owner.updateLockIcon(true);
	}
}
