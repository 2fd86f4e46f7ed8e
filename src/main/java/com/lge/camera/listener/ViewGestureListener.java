/*
 * Turns single-pointer gestures from the renderer's GestureDetector into view changes on
 * VideoGlRenderer. Scrolls add angles directly, flings set per-frame spin velocities that
 * drawFrame decays, and double taps start or stop the zoom animation in its FovController.
 */
package com.lge.camera.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.MltLogger;

class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final VideoGlRenderer renderer;

    ViewGestureListener(VideoGlRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        boolean ret;
        if (renderer.resetOnDoubleTap) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                CameraLog.debug("VideoGlRenderer", "onDoubleTap!!");
                renderer.fovController.startResize();
                ret = true;
            } else {
                renderer.fovController.stopResize();
                ret = super.onDoubleTapEvent(e);
            }
        } else {
            ret = super.onDoubleTapEvent(e);
        }
        return ret;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The duration is half the gesture time, capped at 360 ms.
        long duration = Math.min(Math.abs(e2.getEventTime() - e1.getEventTime()) >> 1, 360);
        float hvelocity = renderer.maxFlingVelocity / renderer.height;
        float wvelocity = renderer.maxFlingVelocity / renderer.width;
        // Scales the fling velocity by the time and by how the surface size relates to the maximum
        // fling velocity. With a maximum of 8000, a width of 1080, 100 ms and a velocity of 2000,
        // this gives about -27 px. The sign is flipped to match scroll distances.
        float pixelx = -((float) duration / (wvelocity * 1000)) * velocityX;
        float pixely = -((float) duration / (hvelocity * 1000)) * velocityY;
        if (!renderer.isInvalidNumber(pixelx)) {
            renderer.velocityX = renderer.computeScrollAngle(renderer.scaleAngleX, pixelx);
        }
        if (!renderer.isInvalidNumber(pixely)) {
            renderer.velocityY = renderer.computeScrollAngle(renderer.scaleAngleY, pixely);
        }

        MltLogger.sendUserLog(renderer.context, "360_Video_Gesture_Flick");
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean ret = false;
        if (distanceX != 0) {
            // Scroll distances are the previous position minus the current one, so dragging right
            // turns the view the same way as a negated fling.
            float sx = renderer.computeScrollAngle(renderer.scaleAngleX, distanceX);
            renderer.addDegreeX(sx);
            renderer.setSpinStopped(true);
            ret = true;
        }
        if (distanceY != 0) {
            float sy = renderer.computeScrollAngle(renderer.scaleAngleY, distanceY);
            renderer.addDegreeY(sy);
            renderer.setSpinStopped(true);
            ret = true;
        }
        return ret;
    }
}
