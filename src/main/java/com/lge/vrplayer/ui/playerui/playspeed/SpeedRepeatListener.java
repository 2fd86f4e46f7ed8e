/*
 * Turns each repeat tick of a held plus or minus button into a call to the owner's click listener,
 * so holding a button steps the speed just as repeated clicks do. Press, release and cancel do
 * nothing.
 */
package com.lge.vrplayer.ui.playerui.playspeed;

import android.view.View;

import com.lge.vrplayer.ui.imagebutton.RepeatListener;

class SpeedRepeatListener implements RepeatListener {
	final PlaySpeedControl owner;

	SpeedRepeatListener(PlaySpeedControl outer) {
		owner = outer;
	}

	@Override
	public void onPress(View view) {
	}

	@Override
	public void onRelease(View view, boolean inside) {
	}

	@Override
	public void onRepeat(View view, long duration, int repeatcount) {
		owner.buttonClickListener.onClick(view);
	}

	@Override
	public void onCancel(View view) {
	}
}
