package com.lge.vrplayer.ui.playerui;

import android.widget.SeekBar;

/**
 * The progress bar: a drag reports each new position, and the end of a drag reports the final
 * one with the flag set.
 */
class SeekListener implements SeekBar.OnSeekBarChangeListener {
	final PlayerUiProc owner;

	SeekListener(PlayerUiProc owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			owner.callback.onProgressChanged(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		owner.seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		owner.seeking = false;
		owner.callback.onProgressChanged(seekBar.getProgress(), true);
	}
}
