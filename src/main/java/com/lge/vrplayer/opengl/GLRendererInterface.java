/*
 * Declares a single no-argument callback for renderer events.
 */
package com.lge.vrplayer.opengl;

public interface GLRendererInterface {
  public abstract void onGLRendererEvent();
}
