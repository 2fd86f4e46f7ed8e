/*
 * Turns touch gestures into changes of a shared spherical position and asks the view to redraw
 * after each one. Drags rotate the position, flings and double taps start lazy changes, and
 * pinches change the distance. Every gesture callback is also forwarded to an optional custom
 * listener, so the class both is and wraps a HoldHandleableGestureListener. startListening and
 * stopListening attach it to or detach it from the view as both gesture and scale listener, and
 * they act only while the controller is enabled.
 */
package com.lge.gallery.vr.viewer.controller;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.lge.gallery.vr.viewer.view.GestureHandlerView;
import com.lge.gallery.vr.viewer.view.HoldHandleableGestureListener;

public class GesturePositionController extends HoldHandleableGestureListener implements
        ScaleGestureDetector.OnScaleGestureListener, SensorController {
    private final GestureHandlerView mView;
    private final SphericalPositionProvider mPositionProvider;
    private final HoldHandleableGestureListener mCustomListener;

    /**
     * Holds the span from the previous scale event. onScaleBegin seeds it, so each pinch measures
     * from its own start.
     */
    private float mCurrentSpan;
    private boolean mIsEnabled = true;
    private boolean mIsScalePrevented;

    public GesturePositionController(GestureHandlerView view, SphericalPositionProvider provider,
            HoldHandleableGestureListener listener) {
        mView = view;
        mPositionProvider = provider;
        mCustomListener = listener;
    }

    public GesturePositionController(GestureHandlerView view, SphericalPositionProvider provider) {
        this(view, provider, null);
    }

    public void setScalePrevented(boolean prevent) {
        mIsScalePrevented = prevent;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!mIsScalePrevented) {
            float currentSpan = detector.getCurrentSpan();
            // Previous span minus current span: spreading the fingers from 300 to 340 px gives
            // -40, and pinching from 340 to 300 gives 40.
            float delta = mCurrentSpan - currentSpan;

            mPositionProvider.computeDistance(delta);
            mCurrentSpan = currentSpan;
            mView.requestRender();
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mCurrentSpan = detector.getCurrentSpan();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch first stops any lazy rotation or distance change started by onFling or
        // onDoubleTap, then the gesture is forwarded.
        mPositionProvider.stopLazyComputation();
        if (mCustomListener != null) mCustomListener.onDown(e);

        mView.requestRender();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if (mCustomListener != null) mCustomListener.onShowPress(e);

        mView.requestRender();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean handled = false;
        // Reports the custom listener's result. With no listener, the tap is reported as
        // unhandled.
        if (mCustomListener != null)
            handled |= mCustomListener.onSingleTapUp(e);
        mView.requestRender();
        return handled;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean handled = false;
        if (mCustomListener != null)
            handled |= mCustomListener.onSingleTapConfirmed(e);
        mView.requestRender();
        return handled;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The larger of the view's width and height goes along with the scroll distances, e.g.
        // 1920 for a 1080x1920 view.
        mPositionProvider.computeRotate(
                distanceX, distanceY,
                Math.max(mView.getViewWidth(), mView.getViewHeight()));

        if (mCustomListener != null) mCustomListener.onScroll(e1, e2, distanceX, distanceY);

        mView.requestRender();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mCustomListener != null) mCustomListener.onLongPress(e);

        mView.requestRender();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mPositionProvider.computeRotateLazy(velocityX, velocityY);

        if (mCustomListener != null) mCustomListener.onFling(e1, e2, velocityX, velocityY);

        mView.requestRender();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        // When scaling is prevented, the whole double tap is ignored, including the custom
        // listener, but it is still reported as consumed.
        if (!mIsScalePrevented) {
            // Current uptime is handed to the provider as the start time of the lazy distance
            // change.
            long now = SystemClock.uptimeMillis();
            mPositionProvider.computeDistanceLazy(now);

            if (mCustomListener != null)
                mCustomListener.onDoubleTap(e);

            mView.requestRender();
        }

        return true;
    }

    @Override
    synchronized public void startListening() {
        if (mIsEnabled) {
            mView.registerGestureListener(this);
            mView.registerScaleGestureListener(this);
        }
    }

    @Override
    synchronized public void stopListening() {
        if (mIsEnabled) {
            mView.unregisterGestureListener(this);
            mView.unregisterScaleGestureListener(this);
        }
    }

    @Override
    public boolean isEnabled() {
        return mIsEnabled;
    }

    @Override
    synchronized public void setEnable(boolean enable) {
        if (enable != mIsEnabled) {
            // stopListening must run before the flag is cleared, because it only unregisters while
            // enabled. Enabling again does not re-register, so startListening has to be called
            // afterwards.
            if (!enable) stopListening();
            mIsEnabled = enable;
        }
    }

    @Override
    public void onHoldStarted() {
        if (mCustomListener != null)
            mCustomListener.onHoldStarted();
    }

    @Override
    public void onHoldFinished() {
        if (mCustomListener != null)
            mCustomListener.onHoldFinished();
    }
}
