/*
 * Turns pinch gestures into scale steps for TransformMatrix. Each onScale passes the change in
 * finger span since the previous call, divided by spanDivisor, as both the x and y factor.
 */
package com.lge.camera.components;

import android.view.ScaleGestureDetector;

import com.lge.camera.app.TransformMatrix;

public class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private float previousSpan = 0.0f;
    private int spanDivisor = 0;

    public ZoomScaleListener(int spanDivisor2) {
        this.spanDivisor = spanDivisor2;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float span = detector.getCurrentSpan();
        // For example, spans 300 then 340 with divisor 200 give 0.2, and pinching inward gives a
        // negative value; a divisor of 0 gives an infinite or NaN value.
        float scale = (span - this.previousSpan) / ((float) this.spanDivisor);
        this.previousSpan = span;
        TransformMatrix.scale(scale, scale);
        return super.onScale(detector);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Resets the baseline so a new gesture does not jump; super returns true, which the
        // detector needs before it sends onScale calls.
        this.previousSpan = detector.getCurrentSpan();
        return super.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
    }
}
