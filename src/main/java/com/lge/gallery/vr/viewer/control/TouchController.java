/*
 * Turns touch gestures from a GestureHostView into camera changes: drags rotate, flings add spin
 * velocity, pinches zoom and a double tap starts the snap animation between near and far zoom.
 * Each gesture is then forwarded to the optional listener, and most handlers ask the view to
 * redraw. enable attaches this object as the view's touch and scale listener and disable detaches
 * it, both only while the enabled flag is true. The inputLocked flag blocks only pinch zoom and
 * double tap; scroll and fling still reach the camera.
 */
package com.lge.gallery.vr.viewer.control;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import com.lge.gallery.vr.viewer.view.GestureHostView;
import com.lge.gallery.vr.viewer.view.TouchStateListener;

public class TouchController extends TouchStateListener implements ScaleGestureDetector.OnScaleGestureListener, Controller {

    private final VrCamera camera;
    private final GestureHostView view;
    /**
     * Optional listener that receives each gesture after the camera is updated; it may be null,
     * which every forwarding handler checks.
     */
    private final TouchStateListener listener;
    private boolean enabled = true;
    private float lastSpan;
    private boolean inputLocked;

    public TouchController(GestureHostView view, VrCamera camera) {
        this(view, camera, null);
    }

    public TouchController(GestureHostView view, VrCamera camera, TouchStateListener listener) {
        this.view = view;
        this.camera = camera;
        this.listener = listener;
    }

    @Override
    public void onTouchDown() {
        if(listener != null) {
            listener.onTouchDown();
        }
    }

    public void setInputLocked(boolean inputLocked) {
        this.inputLocked = inputLocked;
    }

    @Override
    public void onTouchUp() {
        if(listener != null) {
            listener.onTouchUp();
        }
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        // Disabling detaches the listeners before the flag clears because disable acts only while
        // the flag is true; enabling only sets the flag, so enable must be called to attach again.
        if(enabled != this.enabled) {
            if(!enabled) {
                disable();
            }
            this.enabled = enabled;
        }
    }

    @Override
    public synchronized void enable() {
        if(enabled) {
            // Register the view specific listeners.
            view.addTouchListener(this);
            // Register scale listener.
            view.addScaleListener(this);
        }
    }

    @Override
    public synchronized void disable() {
        if(enabled) {
            // Unregister the view specific listeners.
            view.removeTouchListener(this);
            // Unregister scale listener.
            view.removeScaleListener(this);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!inputLocked) {
            camera.startSnapAnimation(SystemClock.uptimeMillis());
            if(listener != null) {
                listener.onDoubleTap(e);
            }
            view.requestRender();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops any fling spin left over from the previous gesture.
        camera.resetVelocity();
        if(listener != null) {
            listener.onDown(e);
        }
        view.requestRender();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        camera.addFlingVelocity(velocityX, velocityY);
        if(listener != null) {
            listener.onFling(e1, e2, velocityX, velocityY);
        }
        view.requestRender();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if(listener != null) {
            listener.onLongPress(e);
        }
        view.requestRender();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if(!inputLocked) {
            float span = detector.getCurrentSpan();
            // Fingers moving apart grow the span and give a negative delta, lowering the camera's
            // combined zoom value; for example span 300 to 350 gives delta -50, which the camera
            // divides by 5 to -10.
            float delta = lastSpan - span;

            camera.onZoom(delta);
            lastSpan = span;
            view.requestRender();
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Records the starting span so the first onScale measures change from this pinch's start
        // rather than from the end of the previous pinch.
        lastSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // The larger view dimension scales drag distance, and since width and height swap on
        // rotation, the same finger travel turns the camera equally in portrait and landscape.
        camera.onScroll(dx, dy, Math.max(view.getViewWidth(), view.getViewHeight()));
        if(listener != null) {
            listener.onScroll(e1, e2, dx, dy);
        }
        view.requestRender();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if(listener != null) {
            listener.onShowPress(e);
        }
        view.requestRender();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Single taps report handled only if the listener says so; with no listener they return
        // false.
        boolean result = false;
        if(listener != null) {
            result |= listener.onSingleTapConfirmed(e);
        }
        view.requestRender();
        return result;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean result = false;
        if(listener != null) {
            result |= listener.onSingleTapUp(e);
        }
        view.requestRender();
        return result;
    }
}
