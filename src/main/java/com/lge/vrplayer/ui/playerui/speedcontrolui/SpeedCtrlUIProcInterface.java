/*
 * Receives the playback speed, rounded to one decimal, each time SpeedCtrlUIProc.setSpeedIndex
 * sets it.
 */
package com.lge.vrplayer.ui.playerui.speedcontrolui;

public interface SpeedCtrlUIProcInterface {
	public void onSpeedChanged(float speed);
}
