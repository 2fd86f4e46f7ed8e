/*
 * Relays android.app.ActionBar menu-visibility changes to owner.menuVisibilityListener, and drops
 * them while that listener is null.
 */
package com.lge.vrplayer;

import android.app.ActionBar;

class MenuVisibilityForwarder
  implements ActionBar.OnMenuVisibilityListener
{
  final BaseActivity owner;
  
  MenuVisibilityForwarder(BaseActivity activity)
  {
    owner = activity;
  }
  
  @Override
  public void onMenuVisibilityChanged(boolean isVisible)
  {
    // The listener is read again on each event, so one set later still gets calls.
    if (owner.menuVisibilityListener != null) {
      owner.menuVisibilityListener.onMenuVisibilityChanged(isVisible);
    }
  }
}
