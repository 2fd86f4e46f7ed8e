/*
 * Callback that receives a new width and height when a size changes.
 */
package com.lge.camera.components;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
