package com.lge.vrplayer;

import android.support.v7.a.e;

/**
 * Forwards each a(boolean) call on to owner.menuVisibilityListener. The owner is fixed at
 * construction, and a null owner throws on the first call.
 */
class SupportMenuVisibilityForwarder
  implements e
{
  final ActionBarHost owner;
  
  SupportMenuVisibilityForwarder(ActionBarHost paramActionBarHost)
  {
    owner = paramActionBarHost;
  }
  
  @Override
  public void a(boolean paramBoolean)
  {
    // With no listener set, the call is dropped, not stored. A listener registered later never
    // receives earlier visibility changes.
    if (owner.menuVisibilityListener != null) {
      owner.menuVisibilityListener.onMenuVisibilityChanged(paramBoolean);
    }
  }
}
