/*
 * Receives a state update: a double, two flags, a name and two strings.
 */
package com.lge.camera.device;

public interface MetadataCallback {
    void onStateUpdated(double value, boolean flag, String name, boolean extraFlag, String text, String extra);
}
