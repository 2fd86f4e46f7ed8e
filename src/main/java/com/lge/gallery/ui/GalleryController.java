/*
 * Callbacks the position animations use: fling receives direction codes 0 to 3 at edges, and
 * canScroll and isIdle gate onStart.
 */
package com.lge.gallery.ui;

public abstract interface GalleryController
{
  public abstract boolean canScroll();

  public abstract void finish();

  public abstract void fling(int velocity, int direction);

  public abstract boolean isIdle();

  public abstract void reset();

  public abstract void scrollTo(int x, int y);

  public abstract void setEnabled(boolean enabled);

  public abstract void setPressed(boolean pressed);
}
