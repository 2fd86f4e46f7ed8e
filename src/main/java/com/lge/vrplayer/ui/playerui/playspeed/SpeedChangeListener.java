/*
 * PlaySpeedControl.setSpeed calls this with the newly rounded speed.
 */
package com.lge.vrplayer.ui.playerui.playspeed;

public interface SpeedChangeListener {
  void onSpeedChanged(float speed);
}
