/*
 * Toggles the focus panel after a tap: on selection it tells the listener manual mode has started,
 * resets the focus drum to "0", highlights the focus flag if it is not yet set and refreshes the
 * focus state; otherwise it deselects the panel and stops its blink.
 */
package com.lge.camera.manual;

import com.lge.camera.util.ManualSetting;

class FocusPanelRunnable implements Runnable {
	final FocusPanelClickListener owner;
	FocusPanelRunnable(FocusPanelClickListener listener){
		owner = listener;
	}
	@Override
	public void run() {
		if(owner.owner.focusPanel != null && !owner.owner.focusPanel.isSelected()){
			owner.owner.prepareSelection();
			if (owner.owner.listener != null)
				owner.owner.listener.onManualStart();
			ManualSetting current = owner.owner.findSettingItem(16);
			if(current != null && owner.owner.focusDrum != null)
				owner.owner.focusDrum.setValue("0", false);
			// Every panel turns white, then focus alone turns yellow-green; message 6 is removed
			// before it is sent again one second later, so at most one copy waits in the queue.
			if((owner.owner.getManualFlags() & 16) == 0){
				if (owner.owner.handler != null) {
					owner.owner.setFlagsState(31,ManualPanel2.whiteColor);
					owner.owner.handler.removeMessages(6);
					owner.owner.setFlagsState(
							16, ManualPanel2.yellowGreenColor);
					owner.owner.handler.sendEmptyMessageDelayed(6,
							1000L);
				}
			}
			owner.owner.refreshFocusState();
		} else {
			owner.owner.setViewSelectedDelayed(owner.owner.focusPanel, false, 0L);
			owner.owner.clearBlink(16);
		}
	}
}
