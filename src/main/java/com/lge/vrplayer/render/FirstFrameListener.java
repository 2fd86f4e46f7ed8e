/*
 * Callback VideoGlRenderer fires when a frame arrives while frameReady is false.
 */
package com.lge.vrplayer.render;

public interface FirstFrameListener {
    public void onFirstFrame();
}
