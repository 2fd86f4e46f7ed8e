/*
 * Callback that receives the list position the user picked.
 */
package com.lge.vrplayer.ui.subtitleui.subtitlesettings;

public interface OnIndexSelectedListener {
  void onIndexSelected(int index);
}
