/*
 * Receives drag starts and step changes from DrumZoomBar.
 */
package com.lge.camera.components;

public interface DrumZoomListener {
    void onDragStarted();

    void onValueChanged(int value);
}
