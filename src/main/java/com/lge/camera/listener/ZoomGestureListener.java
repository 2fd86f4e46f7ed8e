/*
 * Turns pinch gestures into zoom changes on the renderer's FovController, keeping the zoom within
 * MIN_ZOOM..MAX_ZOOM. Each onScale applies the span ratio since the previous event, so zoom
 * changes compound. Begin and end stop any fling, and end marks the next single-finger event as a
 * pointer down.
 */
package com.lge.camera.listener;

import android.view.ScaleGestureDetector;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.MltLogger;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private float previousScale = 1;
    private float previousSpan = 1;
    final VideoGlRenderer renderer;

    ZoomGestureListener(VideoGlRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (previousSpan > 0) {
            final float currentSpan = detector.getCurrentSpan();
            // The ratio since the last event, not since the start of the pinch.
            float scale = currentSpan / previousSpan;
            final float min = FovController.MIN_ZOOM / renderer.fovController.getZoom();
            final float max = FovController.MAX_ZOOM / renderer.fovController.getZoom();
            final float proposedScale = renderer.fovController.getZoom() * scale;
            if (renderer.isInvalidNumber(scale)) {
                CameraLog.info("VideoGlRenderer", "skip scale set set because not valid number");
                previousScale = 1;
                previousSpan = currentSpan;
            } else {
                // A clamped factor makes the product land exactly on the bound. At zoom 2.0, a
                // span change from 200 to 300 proposes 3.0, so the factor becomes 2.4 / 2.0 = 1.2
                // and the zoom becomes 2.4.
                if (proposedScale < FovController.MIN_ZOOM) {
                    scale = min;
                } else if (proposedScale > FovController.MAX_ZOOM) {
                    scale = max;
                }
                if (scale != 1) {
                    float mzoom = renderer.fovController.getZoom();
                    mzoom *= scale;
                    renderer.fovController.setZoom(mzoom);
                }
                previousScale = scale;
                previousSpan = currentSpan;
            }
        } else {
            // A stored span of zero or less only resets the baseline, which avoids dividing by it.
            previousSpan = detector.getCurrentSpan();
            previousScale = 1;
        }

        return super.onScale(detector);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        renderer.velocityX = renderer.velocityY = 0;
        // Cancels any zoom animation so it does not compete with the pinch.
        renderer.fovController.stopResize();
        previousScale = 1;
        previousSpan = detector.getCurrentSpan();
        renderer.setSpinStopped(true);
        return super.onScaleBegin(detector);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        renderer.velocityX = renderer.velocityY = 0;
        // The remaining finger's next event is handed on as a pointer down, so the gesture
        // detector starts fresh rather than continuing the old touch.
        renderer.pendingPointerDown = true;
        MltLogger.sendUserLog(renderer.context, "360_Video_Gesture_Zoom");
    }
}
