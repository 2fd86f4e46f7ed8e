/*
 * Delivers the delayed single taps that GestureTapListener posts, taking x and y from the
 * MotionEvent copy carried in the message and passing them to the GestureListener.
 */
package com.lge.gallery.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Handles GestureTapListener's MSG_SINGLE_TAP. A message obj that is not a MotionEvent is logged
 * and dropped rather than reported.
 */
class TapMessageHandler extends Handler {
    final GestureTapListener owner;

    TapMessageHandler(GestureTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on the Looper of the thread that created the handler, once the double-tap delay has
        // passed without the message being removed.
        switch (msg.what) {
            case GestureTapListener.MSG_SINGLE_TAP:
                try {
                    MotionEvent ev = (MotionEvent) msg.obj;
                    float x = ev.getX(), y = ev.getY();
                    Log.v("GestureRecognizer", "[MotionEvent] onSingleTapUp : x = " + x
                                 + " , y = " + y);
                    owner.recognizer.listener.onSingleTap(x, y);
                } catch (ClassCastException e) {
                    Log.w("GestureRecognizer", "MSG_SINGLE_TAP wrong object("
                                 + msg.obj + ") : " + e);
                }
                break;
            // Any other message code is logged and ignored.
            default:
                Log.w("GestureRecognizer", "Wrong message(" + msg.what + ").");
                break;
        }
    }
}
