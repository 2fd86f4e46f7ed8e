/*
 * Smooths one-finger drags and pinch zooms on a GLSurfaceView by running touch positions and the
 * accumulated scale through TouchFilter instances kept in static state. onTouchEvent starts and
 * ends a drag, onScaleBegin and onScaleEnd bracket a zoom, and onScroll and onScale swap raw
 * values for filtered ones. sNeedOnScroll limits filtering to once per frame: onScroll and onScale
 * clear it, and onDrawFrame sets it again while smoothing runs. Render-mode switches are applied
 * only inside onTouchEvent.
 */
package com.lge.gallery.util;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class LGSmoothingTouch {

    public static final boolean ENABLE_GALLERY_TOUCH_IMPROVEMENT = true;

    public static boolean sEnableSmoothZooming = false;

    public static boolean sEnableScale;
    public static float sScale;
    public static float sScaleRaw;
    public static float sScaleFiltered;

    public static boolean sEnableSmoothDragging = false;

    public static float sDx;
    public static float sDy;
    public static float sX;
    public static float sY;
    public static boolean sIsEndRendering;
    public static boolean sIsFirstRendering;
    public static boolean sIsRendringMode;

    public static int sOriginalRenderMode;

    public static int sStopCountAtZooming;

    public static TouchFilter sXFilter;
    public static TouchFilter sYFilter;
    public static TouchFilter sScaleFilter;

    public static boolean sNeedOnScroll = true;

    public static long onDrawFrame(long op) {
        if (sEnableSmoothDragging || sEnableSmoothZooming) {
            // Keep requesting filtered updates while smoothing is active.
            sNeedOnScroll = true;
            // While either kind of smoothing runs, op is replaced by 0 and the next onScroll or
            // onScale may filter again.
            op = 0;
        }

        return op;
    }

    public static void onTouchEvent(MotionEvent event, GLSurfaceView root) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Filters are created on the first press and reused afterwards; onScaleBegin assumes a
            // press has already created them.
            if (sXFilter == null) {
                sXFilter = new TouchFilter();
                sYFilter = new TouchFilter();
                sScaleFilter = new TouchFilter();

                sScaleFilter.mLowFilterOrderMode = true;
            }

            sX = event.getX();
            sY = event.getY();

            sXFilter.initAndFiltering(sX);
            sYFilter.initAndFiltering(sY);

            sEnableSmoothDragging = true;

            sIsRendringMode = false;
            sIsFirstRendering = false;
            sIsEndRendering = false;
            // Saved so that the end of the drag or zoom can restore it.
            sOriginalRenderMode = root.getRenderMode();
        } else if (sEnableSmoothDragging && event.getPointerCount() == 1
                && event.getAction() == MotionEvent.ACTION_MOVE) {

            sX = event.getX();
            sY = event.getY();

            // Until onScroll has run once for this drag, the positions are filtered here instead.
            if (!sIsRendringMode) {
                // because onScroll will not be called
                sXFilter.filtering(sX, Float.MAX_VALUE);
                sYFilter.filtering(sY, Float.MAX_VALUE);
            }

        } else if (sEnableSmoothDragging) {
            // Any other event during a drag, such as a release, a cancel or a second pointer, ends
            // smoothing and requests restoring the render mode below.
            sXFilter.finish();
            sYFilter.finish();
            sIsEndRendering = true;
            sEnableSmoothDragging = false;
        }

        if (sIsFirstRendering) {
            root.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            sNeedOnScroll = true;
            sIsFirstRendering = false;
        }

        if (sIsEndRendering) {
            root.setRenderMode(sOriginalRenderMode);
            sNeedOnScroll = true;
            sIsEndRendering = false;
        }
    }

    public static boolean onScroll(float dx, float dy) {

        sDx = dx;
        sDy = dy;

        if (sEnableSmoothDragging) {

            if (!sIsRendringMode) {
                // The first scroll of a drag stops move events from filtering in onTouchEvent and
                // asks the next onTouchEvent to switch to continuous rendering.
                sIsRendringMode = true;
                sIsFirstRendering = true;
            }

            if (!sNeedOnScroll) {
                return true;
            }

            sXFilter.filtering(sX, sY - sYFilter.inputRaw[1]);
            sYFilter.filtering(sY, sXFilter.inputRaw[0] - sXFilter.inputRaw[2]);

            // The scroll delta becomes the step between the previous and current filtered
            // positions, replacing the raw dx and dy.
            sDx = sXFilter.getOutputPrev() - sXFilter.getOutput();
            sDy = sYFilter.getOutputPrev() - sYFilter.getOutput();

            sNeedOnScroll = false;
            return false;
        }
        return false;
    }

    public static boolean onScale(float scaleFactor, ScaleGestureDetector detector) {
        sEnableScale = false;

        if (sEnableSmoothZooming) {
            // sScaleRaw is the product of the starting factor and every factor since, e.g. 1.0
            // then 1.2 and 1.1 gives 1.32.
            sScaleRaw *= scaleFactor;

            if (sNeedOnScroll) {
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();

                sXFilter.filtering(focusX, focusY - sYFilter.inputRaw[1]);
                sYFilter.filtering(focusY, sXFilter.inputRaw[0] - sXFilter.inputRaw[2]);

                sScaleFilter.filtering(sScaleRaw, 0);
                float scaleFilteredTmp = sScaleFilter.getOutput();
                // Turns the filtered cumulative scale back into a per-step factor: outputs 1.2
                // then 1.32 give sScale 1.2 then 1.1.
                float filtered = scaleFilteredTmp / sScaleFiltered;
                sScaleFiltered = scaleFilteredTmp;

                sX = sXFilter.getOutput();
                sY = sYFilter.getOutput();

                sScale = filtered;

                sEnableScale = true;

                sNeedOnScroll = false;
            }
            // Returns true for every scale event while smooth zooming, but sEnableScale is true
            // only when a filtered value was produced.
            return true;
        }
        return false;
    }

    public static void onScaleBegin(ScaleGestureDetector detector) {
        sEnableSmoothZooming = true;

        sIsFirstRendering = true;
        sNeedOnScroll = true;

        sXFilter.initAndFiltering(detector.getFocusX());
        sYFilter.initAndFiltering(detector.getFocusY());
        sScaleFilter.initAndFiltering(detector.getScaleFactor());

        sScaleRaw = detector.getScaleFactor();
        sScaleFiltered = detector.getScaleFactor();

        sStopCountAtZooming = 0;
    }

    public static void onScaleEnd() {
        sEnableSmoothZooming = false;

        sIsEndRendering = true;

        sXFilter.finish();
        sYFilter.finish();
        sScaleFilter.finish();
    }
}
