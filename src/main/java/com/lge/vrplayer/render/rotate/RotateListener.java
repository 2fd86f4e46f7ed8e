/*
 * Receives per-sample rotation deltas in degrees from ArRotateManager, X first and then Y.
 */
package com.lge.vrplayer.render.rotate;

public interface RotateListener {
    public void onRotateChangedX(float rotDegreesX);

    public void onRotateChangedY(float rotDegreesY);
}
