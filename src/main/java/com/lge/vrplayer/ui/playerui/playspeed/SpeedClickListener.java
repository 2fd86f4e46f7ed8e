/*
 * Steps the owner's speed by 0.1 for each plus or minus click, using the view id to tell the
 * buttons apart. The value goes through setSpeed, so rounding, the label, the button states and
 * the listener all update. The checks stop a plus at 2.0 and a minus at 0.5.
 */
package com.lge.vrplayer.ui.playerui.playspeed;

import android.view.View;

import com.lge.vrplayer.ViewIds;

class SpeedClickListener implements View.OnClickListener {
	final PlaySpeedControl owner;

	SpeedClickListener(PlaySpeedControl outer) {
		owner = outer;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.PlaySpeedPlusImgBtn) {
			if (owner.speed < 2.0f) {
				owner.setSpeed(owner.speed + 0.1f);
			}
		} else if (id == ViewIds.PlaySpeedMinusImgBtn) {
			if (owner.speed > 0.5f) {
				owner.setSpeed(owner.speed - 0.1f);
			}
		}
	}
}
