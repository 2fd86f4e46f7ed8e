/*
 * Receives rotation deltas in degrees, one pair per gyroscope sample, mapped to screen axes.
 */
package com.lge.camera.rotation;

public interface RotationListener {
    void onXAngleChanged(float deltaAngle);
    void onYAngleChanged(float deltaAngle);
}
