/*
 * Given to GestureRecognizer's DownUpDetector as its ItemController; onDown forwards the event's x
 * and y, and onUp forwards with no arguments, to the GestureListener.
 */
package com.lge.gallery.ui;

import android.util.Log;
import android.view.MotionEvent;

class TouchEventAdapter implements ItemController {
    final GestureRecognizer recognizer;

    TouchEventAdapter(GestureRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void onDown(MotionEvent event) {
        Log.v("GestureRecognizer", "[MotionEvent] onDown");
        recognizer.listener.onDown(event.getX(), event.getY());
    }

    @Override
    public void onUp(MotionEvent event) {
        Log.v("GestureRecognizer", "[MotionEvent] onUp");
        recognizer.listener.onUp();
    }
}
