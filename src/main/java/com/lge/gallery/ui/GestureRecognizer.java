/*
 * Feeds each touch event to three detectors in order: a GestureDetector, a GalleryScaleDetector
 * and a DownUpDetector. Their listener objects hold this recognizer and forward to its single
 * GestureListener, so every gesture kind reaches one receiver.
 */
package com.lge.gallery.ui;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class GestureRecognizer {
    private static final String TAG = "GestureRecognizer";

    final GestureListener listener;

    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private final DownUpDetector flingDetector;

    /**
     * Delay before a single tap is reported, so that a double tap can remove it; read once from
     * ViewConfiguration.
     */
    static final int doubleTapTimeout =
        ViewConfiguration.getDoubleTapTimeout();

    public GestureRecognizer(Context context, GestureListener listener) {
        this.listener = listener;

        tapDetector = new GestureDetector(
            context, new GestureTapListener(this), null, true);

        scaleDetector = new GalleryScaleDetector(context, new ScaleListener(this));

        flingDetector = new DownUpDetector(new TouchEventAdapter(this));
    }

    public void dispatchTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        flingDetector.onTouchEvent(event);
    }

    public boolean isFlinging() {
        return flingDetector.isDown();
    }

    public void cancel() {
        // Only the scale detector receives the synthetic cancel, which ends a running scale; the
        // tap and down-up detectors are not sent it.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancelEvent = MotionEvent.obtain(now,
                now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        scaleDetector.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }
}
