/*
 * Callbacks that GestureRecognizer's helper listeners call with coordinates, distances and factors
 * read from MotionEvents and the scale detector; boolean results go back to those detectors.
 */
package com.lge.gallery.ui;

public interface GestureListener {
    public void onDown(float x, float y);
    public void onUp();

    public boolean onDoubleTap(float x, float y);
    public boolean onFling(float vx, float vy);
    public boolean onScaleBegin(float focusX, float focusY);
    public boolean onScale(float focusX, float focusY, float scale);
    public void onScaleEnd();
    public boolean onScroll(float dx, float dy, float totalX, float totalY);
    public boolean onSingleTap(float x, float y);
}
