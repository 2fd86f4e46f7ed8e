package com.lge.vrplayer;

import android.support.v7.app.ActionBar;

/**
 * Forwards each onMenuVisibilityChanged call on to owner.menuVisibilityListener. The owner is fixed at
 * construction, and a null owner throws on the first call.
 */
class SupportMenuVisibilityForwarder
  implements ActionBar.OnMenuVisibilityListener
{
  final BaseActivity owner;
  
  SupportMenuVisibilityForwarder(BaseActivity activity)
  {
    owner = activity;
  }
  
  @Override
  public void onMenuVisibilityChanged(boolean isVisible)
  {
    // With no listener set, the call is dropped, not stored. A listener registered later never
    // receives earlier visibility changes.
    if (owner.menuVisibilityListener != null) {
      owner.menuVisibilityListener.onMenuVisibilityChanged(isVisible);
    }
  }
}
