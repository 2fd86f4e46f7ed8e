/*
 * Turns GestureDetector tap, double-tap, fling and scroll callbacks into GestureListener calls. A
 * single tap is posted as a delayed handler message, and a double tap arriving within the timeout
 * removes it before it is reported; otherwise TapMessageHandler delivers it. Fling and scroll
 * results are passed straight back to the GestureDetector.
 */
package com.lge.gallery.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    private static final boolean LOG_ENABLED = true;

    final GestureRecognizer recognizer;

    static final int MSG_SINGLE_TAP = 1;

    /**
     * Built with Handler's no-argument constructor, so this listener must be created on a thread
     * that has a Looper, and delayed taps run on that thread.
     */
    private final Handler handler;

    GestureTapListener(GestureRecognizer r) {
        this.recognizer = r;
        handler = new TapMessageHandler(this);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if(LOG_ENABLED) Log.v("GestureRecognizer", "[MotionEvent] onDoubleTap : ignore first tap");
        // Removes the pending first tap so that only the double tap is reported.
        handler.removeMessages(MSG_SINGLE_TAP);
        if(LOG_ENABLED) Log.v("GestureRecognizer", "[MotionEvent] onDoubleTap");
        return recognizer.listener.onDoubleTap(event.getX(), event.getY());
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float vx, float vy) {
        if(LOG_ENABLED) Log.v("GestureRecognizer", "[MotionEvent] onFling : vx = " + vx + ", vy = " + vy);
        return recognizer.listener.onFling(vx, vy);
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2,
                            float dx, float dy) {
        // The last two arguments are the total movement since the gesture's first event; e.g. down
        // at x 100 and now at x 160 gives 60.
        return recognizer.listener.onScroll(dx, dy,
                                            event2.getX() - event1.getX(),
                                            event2.getY() - event1.getY());
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // The single tap is delayed by the double-tap timeout so a second tap can cancel it. The
        // message carries a copy of this event until it is handled.
        if(LOG_ENABLED) Log.v("GestureRecognizer", "[MotionEvent] onSingleTapUp : delayed");
        Message msg = handler.obtainMessage(MSG_SINGLE_TAP, MotionEvent.obtain(event));
        handler.sendMessageDelayed(msg, GestureRecognizer.doubleTapTimeout);
        return true;
    }
}
