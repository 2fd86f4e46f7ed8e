/*
 * Toggles the EV panel after a tap. When the panel is not selected it cancels the timers, resets
 * the mode state, moves the EV drum and label to the current value and selects the panel; when it
 * is already selected it deselects it and stops its blink.
 */
package com.lge.camera.manual;

import com.lge.camera.util.ManualSetting;

class EvPanelRunnable implements Runnable {
	final EvPanelClickListener owner;
	EvPanelRunnable(EvPanelClickListener listener){
		owner = listener;
	}

	@Override
	public void run(){
		if (owner.owner.evPanel != null && !owner.owner.evPanel.isSelected()) {
			owner.owner.prepareSelection();
			owner.owner.cancelTimers(true);
			owner.owner.resetModeState(9);
			// While the EV flag is still clear in the manual flags, the value is read again from
			// getEvString and saved before the drum is positioned.
			if((owner.owner.getManualFlags() & 2) == 0){
				owner.owner.evValue = owner.owner.getEvString();
				owner.owner.host.setSetting("lg_ev_ctrl", owner.owner.evValue, true);
			}
			ManualSetting current = owner.owner.findSettingItem(2);

			if(current != null && owner.owner.evDrum != null){
				owner.owner.evDrum.setEvValue(owner.owner.evValue, false);
				owner.owner.setValueText(owner.owner.evInfo,
						2, owner.owner.evDrum.getCurSelectedItem(),
						owner.owner.evValue);
			}
			owner.owner.setViewSelectedDelayed(owner.owner.evPanel, true, 0L);
			owner.owner.setSelectedState(
					2, false);
		} else {
			owner.owner.setViewSelectedDelayed(owner.owner.evPanel, false, 0L);
			owner.owner.clearBlink(2);
		}
	}
}
