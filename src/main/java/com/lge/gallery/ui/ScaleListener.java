/*
 * Adapts ScaleGestureDetector callbacks to GestureListener, reading focus and scale factor from
 * the detector; with GalleryScaleDetector these come from its overridden getters. The booleans
 * returned by onScaleBegin and onScale go back to that detector, which uses them to decide whether
 * a scale runs and whether its baseline moves.
 */
package com.lge.gallery.ui;

import android.util.Log;
import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final GestureRecognizer recognizer;

    ScaleListener(GestureRecognizer r) {
        this.recognizer = r;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return recognizer.listener.onScale(detector.getFocusX(),
                                           detector.getFocusY(),
                                           detector.getScaleFactor());
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.v("GestureRecognizer", "[MotionEvent] onScaleBegin");
        return recognizer.listener.onScaleBegin(detector.getFocusX(),
                                                detector.getFocusY());
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.v("GestureRecognizer", "[MotionEvent] onScaleEnd");
        recognizer.listener.onScaleEnd();
    }
}
