/*
 * Toggles the white-balance panel after a tap. On selection it tells the listener manual mode has
 * started. If a WB setting item and drum exist, it sets the WB flag on the first selection, moves
 * the drum to the matching value, applies the setting and gives the drum its key. It then updates
 * the label and selects the panel; otherwise it deselects the panel and stops its blink.
 */
package com.lge.camera.manual;

import com.lge.camera.util.ManualSetting;

class WbClickRunnable implements Runnable {
	final WbClickListener owner;
	WbClickRunnable(WbClickListener listener){
		owner = listener;
	}
	@Override
	public void run(){
		if (owner.owner.wbPanel != null && !owner.owner.wbPanel.isSelected()){
			owner.owner.prepareSelection();
			if (owner.owner.listener != null)
				owner.owner.listener.onManualStart();
			ManualSetting current = owner.owner.findSettingItem(4);

			if(current != null && owner.owner.wbDrum != null){
				if ((owner.owner.getManualFlags() & 4) == 0){
					owner.owner.addManualFlag(4);
					if (owner.owner.handler != null) {
						owner.owner.setFlagsState(31,ManualPanel2.whiteColor);
						owner.owner.handler.removeMessages(6);
						owner.owner.setFlagsState(
								4, ManualPanel2.yellowGreenColor);
						owner.owner.handler.sendEmptyMessageDelayed(6,
								1000L);
					}
					// lastState is recorded only when the WB flag is first added; later selections
					// pass that earlier value to applyManualSetting.
					owner.owner.lastState = (int)owner.owner.currentTime;
				}
				// Linear search for wbValue; if no entry matches, the drum stays where it was.
				for(int index = 0; index < current.values.length; index++){
					if(current.values[index].equals(owner.owner.wbValue)){
						owner.owner.wbDrum.setValue(current.values[index], false);
						break;
					}
				}
				owner.owner.applyManualSetting(current, owner.owner.lastState);
				owner.owner.wbDrum.setSettingKey(current.getKey());
			}
			owner.owner.setValueText(owner.owner.wbInfo,
					4, null, owner.owner.wbValue);
			owner.owner.setViewSelectedDelayed(owner.owner.wbPanel, true, 0L);
			owner.owner.setSelectedState(
					4, false);
		} else {
			owner.owner.setViewSelectedDelayed(owner.owner.wbPanel, false, 0L);
			owner.owner.clearBlink(4);
		}
	}
}
