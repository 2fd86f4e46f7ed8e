/*
 * Detects two-finger pinch scaling but will not start a scale while a tracked pointer sits in the
 * screen-edge band, by overriding all of ScaleGestureDetector's event handling and getters.
 * onTouchEvent tracks two pointer IDs and tests their raw positions against the band built from
 * the edge slop and display size. It either calls onScaleBegin at once or defers it until both
 * tracked pointers, possibly swapped for other fingers, are off the edge. updateSpans measures the
 * pair against a baseline event, and the span, factor and focus getters read what it stored. An
 * inconsistent stream is ignored until the next ACTION_DOWN.
 */
package com.lge.gallery.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

public class GalleryScaleDetector extends ScaleGestureDetector {
    /**
     * A move reaches onScale only when the pair's summed pressure is above 0.67 of its sum at the
     * baseline; e.g. 0.9 against 1.2 gives 0.75 and passes, while 0.6 against 1.2 gives 0.5 and is
     * skipped.
     */
    private static final float PRESSURE_RATIO_THRESHOLD = 0.67f;

    private static final String TAG = "GalleryScaleGestureDetector";

    /**
     * Set when a tracked pointer ID is missing from an event; while set, onTouchEvent returns
     * false and does nothing else.
     */
    private boolean mInvalidStream;

    /**
     * Width of the edge band in pixels, from the scaled edge slop of ViewConfiguration.
     */
    private final float mEdgeSlop;
    /**
     * Far limits of the off-edge area in raw coordinates: display width and height minus the edge
     * slop, recomputed when a finger lands outside a scale; e.g. a slop of 24 on a 1080-wide
     * display gives mMaxX 1056.
     */
    private float mMaxX, mMaxY;

    private final Context mContext;
    /**
     * Focus given to the listener, in event-local coordinates: the pair's midpoint once measured,
     * the off-edge finger while a start is deferred, or -1,-1 when both tracked fingers are at the
     * edge.
     */
    private float mFocusX;
    private float mFocusY;
    // Set while a pointer of the pair lies in the edge area and the scale has not begun yet
    private boolean mQuickScaleEnabled;
    /**
     * Signed span parts, pointer 2 minus pointer 1 in local coordinates, for the current event and
     * the baseline; they are not made absolute, so the X and Y span getters can return negative
     * values.
     */
    private float mCurSpanXwithUnrotation;
    private float mCurSpanYwithUnrotation;
    private float mPrevSpanXwithUnrotation;
    private float mPrevSpanYwithUnrotation;
    /**
     * Cached span lengths; -1 marks a length as not yet computed, which no square root can
     * produce.
     */
    private float mCurSpanwithUnrotation;
    private float mPrevSpanwithUnrotation;
    /**
     * Pressure sums of the two tracked pointers in the current event and in the baseline.
     */
    private float mCurPressure;
    private float mPrevPressure;

    /**
     * Cached getScaleFactor result, -1 until first read after each updateSpans.
     */
    private float mScaleFactor;
    // Pointer IDs currently responsible for the two fingers controlling the gesture
    private int mPointerId1;
    private int mPointerId2;
    /**
     * When another finger lands during a scale, the new pair keeps the old pointer 1 if this is
     * set and the old pointer 2 if not; set on ACTION_DOWN and when pointer 1 is reassigned on a
     * lift, cleared on each pointer-down and when pointer 2 is replaced during a scale.
     */
    private boolean mPointer1First;

    private final OnScaleGestureListener mListener;
    private boolean mGestureInProgress;
    /**
     * mInitEvent is the baseline that spans are measured from and mPrevEvent a copy of the last
     * measured event; both are owned copies from MotionEvent.obtain, recycled before being
     * replaced and in resetState.
     */
    private MotionEvent mPrevEvent, mInitEvent;
    /**
     * Milliseconds from the baseline to the last measured event.
     */
    private long mTimeDelta;

    /**
     * The parent gets the same listener, but this class keeps its own reference and calls it
     * directly from its own onTouchEvent.
     */
    public GalleryScaleDetector(Context context, OnScaleGestureListener listener) {
        super(context, listener);
        mContext = context;
        mListener = listener;

        final ViewConfiguration configuration =
            ViewConfiguration.get(context);
        mEdgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * Adds pointer 0's raw-minus-local offset to a pointer's local X; e.g. pointer 0 at raw 500
     * and local 300 gives an offset of 200, so local 120 maps to 320. The argument is used as a
     * pointer index, and a negative one yields Float.MIN_VALUE, which is below any positive edge
     * slop, so a missing pointer counts as at the edge.
     */
    private static float getRawX(MotionEvent event, int pointerId) {
        if (pointerId < 0) {
            return Float.MIN_VALUE;
        } else if (pointerId == 0) {
            return event.getRawX();
        }
        float offset = event.getRawX() - event.getX();
        return event.getX(pointerId) + offset;
    }

    /**
     * Returns the index of the first pointer, in index order, whose raw position lies within
     * mEdgeSlop..mMaxX and mEdgeSlop..mMaxY inclusive, skipping the pointer whose ID is the first
     * argument and the pointer at the index given as the second; -1 for either skips nothing by
     * it.
     */
    private int findOffEdgePointer(MotionEvent ev, int notThesePointer1, int notThisPointer2) {
        int pCount = ev.getPointerCount();
        int index = ev.findPointerIndex(notThesePointer1);
        for (int i = 0; i < pCount; i++) {
            if (i != notThisPointer2 && i != index) {
                float x = getRawX(ev, i);
                float y = getRawY(ev, i);
                if (x >= mEdgeSlop && y >= mEdgeSlop
                      && x <= mMaxX && y <= mMaxY) {
                    return i;
                }
            }
        }
        // No other pointer lies away from the screen edges
        return -1;
    }

    /**
     * Back to idle: recycles both event copies and clears the pending, progress and invalid flags
     * and both IDs. Focus, spans, mMaxX, mMaxY and mPointer1First keep their values, and the
     * in-progress pointer-down path reads mPointer1First after calling this.
     */
    private void resetState() {
        if (mInitEvent != null) {
            mInitEvent.recycle();
            mInitEvent = null;
        }
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
            mPrevEvent = null;
        }
        mQuickScaleEnabled = false;
        mGestureInProgress = false;
        mPointerId1 = -1;
        mPointerId2 = -1;
        mInvalidStream = false;
    }

    /**
    * Updates the current and previous span-related and focus coordinate values.
    */
    private void updateSpans(MotionEvent event) {
        // Span
        if (mPrevEvent != null) {
            // The copy kept here serves getEventTime and stands in as the baseline when none
            // exists.
            mPrevEvent.recycle();
        }
        mPrevEvent = MotionEvent.obtain(event);

        // Clears the three lazy caches so the getters recompute from the new parts.
        mCurSpanwithUnrotation = mPrevSpanwithUnrotation = mScaleFactor = -1f;

        // With no baseline this event is compared with itself, so both spans match and the factor
        // is 1 for a nonzero span.
        MotionEvent initEvent = mInitEvent == null ? mPrevEvent : mInitEvent;
        final int index1 = initEvent.findPointerIndex(mPointerId1);
        final int index2 = initEvent.findPointerIndex(mPointerId2);
        final int curIndex1 = event.findPointerIndex(mPointerId1);
        final int curIndex2 = event.findPointerIndex(mPointerId2);

        // A tracked ID missing from either event marks the stream invalid and ends a running
        // scale; the span parts keep their old values.
        if (index1 < 0 || index2 < 0 || curIndex1 < 0 || curIndex2 < 0) {
            mInvalidStream = true;
            Log.e(TAG,
	              "Invalid MotionEvent stream detected.");
            if (mGestureInProgress) {
                mListener.onScaleEnd(this);
            }
            return;
        }

        final float px1 = initEvent.getX(index1);
        final float py1 = initEvent.getY(index1);
        final float px2 = initEvent.getX(index2);
        final float py2 = initEvent.getY(index2);
        final float cx1 = event.getX(curIndex1);
        final float cy1 = event.getY(curIndex1);
        final float cx2 = event.getX(curIndex2);
        final float cy2 = event.getY(curIndex2);
        // Previous parts come from the baseline and current ones from this event; e.g. baseline
        // pointers at (100,200) and (160,280) give (60,80), a previous span of 100, and current
        // pointers at (100,200) and (300,400) put the focus at (200,300).
        final float pvx = px2 - px1;
        final float pvy = py2 - py1;
        final float cvx = cx2 - cx1;
        final float cvy = cy2 - cy1;
        final float spX = cvx;
        final float spY = cvy;
        mPrevSpanXwithUnrotation = pvx;
        mPrevSpanYwithUnrotation = pvy;
        mCurSpanXwithUnrotation = spX;
        mCurSpanYwithUnrotation = spY;

        // Focus.
        mFocusX = cx1 + cvx * 0.5f;
        mFocusY = cy1 + cvy * 0.5f;

        mTimeDelta = event.getEventTime() - initEvent.getEventTime();

        mCurPressure = event.getPressure(curIndex1) + event.getPressure(curIndex2);
        mPrevPressure = initEvent.getPressure(index1) + initEvent.getPressure(index2);
    }

    private static float getRawY(MotionEvent event, int pointerId) {
        if (pointerId < 0) {
            return Float.MIN_VALUE;
        } else if (pointerId == 0) {
            return event.getRawY();
        }

        float offset = event.getRawY() - event.getY();
        return event.getY(pointerId) + offset;
    }

    /**
    * Returns the current span, computed lazily from its X and Y parts.
    *
    * @return The current span dimension
    */
    @Override
    public float getCurrentSpan() {
        if (Float.compare(mCurSpanwithUnrotation, -1f) == 0) {
            final float cvx = mCurSpanXwithUnrotation;
            final float cvy = mCurSpanYwithUnrotation;

            // E.g. parts of 30 and 40 give 50, kept until the next updateSpans.
            mCurSpanwithUnrotation = (float) Math.sqrt(cvx * cvx
                                     + cvy * cvy);
        }

        return mCurSpanwithUnrotation;
    }

    /**
    * Returns the current span dimension for the X axis.
    *
    * @return The current span dimension
    */
    @Override
    public float getCurrentSpanX() {
        return mCurSpanXwithUnrotation;
    }

    /**
    * Returns the current span dimension for the Y axis.
    *
    * @return The current span dimension
    */
    @Override
    public float getCurrentSpanY() {
        return mCurSpanYwithUnrotation;
    }

    /**
    * Returns the event time of the last processed event.
    */
    @Override
    public long getEventTime() {
        // mPrevEvent is null from resetState until updateSpans runs, so this is only usable once
        // the pair has been measured, as in the listener callbacks.
        return mPrevEvent.getEventTime();
    }

    /**
     * The focus is in event-local coordinates, not the raw ones used for edge tests.
     */
    @Override
    public float getFocusX() {
        return mFocusX;
    }

    @Override
    public float getFocusY() {
        return mFocusY;
    }

    /**
    * Returns the previous span dimension. This value is in the same measurement type as
    * the one returned by {@link #getCurrentSpan()}.
    *
    * @return The previous span dimension.
    */
    @Override
    public float getPreviousSpan() {
        if (Float.compare(mPrevSpanwithUnrotation, -1f) == 0) {
            final float pvx = mPrevSpanXwithUnrotation;
            final float pvy = mPrevSpanYwithUnrotation;

            mPrevSpanwithUnrotation = (float) Math.sqrt(pvx * pvx
                                     + pvy * pvy);
        }

        return mPrevSpanwithUnrotation;
    }

    @Override
    public float getPreviousSpanX() {
        return mPrevSpanXwithUnrotation;
    }

    @Override
    public float getPreviousSpanY() {
        return mPrevSpanYwithUnrotation;
    }

    /**
    * Return the scaling factor from the previous scale event to the current
    * event. This value is defined as
    * ({@link #getCurrentSpan()} / {@link #getPreviousSpan()}).
    *
    * @return The current scaling factor.
    */
    @Override
    public float getScaleFactor() {
        if (Float.compare(mScaleFactor, -1f) == 0) {
            // E.g. a current span of 150 over a previous span of 100 gives 1.5; a previous span of
            // 0 yields infinity or NaN by float division.
            mScaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return mScaleFactor;
    }

    @Override
    public long getTimeDelta() {
        return mTimeDelta;
    }

    /**
    * Return whether a scale gesture is currently in progress or not.
    *
    * @return true if a scale gesture is in progress, false if not.
    */
    @Override
    public boolean isInProgress() {
        return mGestureInProgress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        // Each stream starts clean; while the invalid flag is set this reset is the only code that
        // runs, so only the next ACTION_DOWN clears it.
        if (action == MotionEvent.ACTION_DOWN) {
            resetState();
        }

        boolean handled = true;
        if (mInvalidStream) {
            handled = false;
        } else if (!mGestureInProgress) {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    // The first finger becomes pointer 1; pointer 2 is assigned when another
                    // finger lands.
                    mPointerId1 = event.getPointerId(0);
                    mPointer1First = true;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Moves matter here only while a start is deferred because a tracked finger
                    // was in the edge band.
                    if (!mQuickScaleEnabled) {
                        break;
                    }

                    final float handleAreaWidth = mEdgeSlop;
                    final float handleAreaHeight = mEdgeSlop;
                    final float inHandleAreaWidth = mMaxX;
                    final float inHandleAreaHeight = mMaxY;

                    int index1 = event.findPointerIndex(mPointerId1);
                    int index2 = event.findPointerIndex(mPointerId2);

                    // A tracked ID missing from the event gives index -1, which the raw-coordinate
                    // helpers treat as at the edge.
                    float x1 = getRawX(event, index1);
                    float y1 = getRawY(event, index1);

                    float x2 = getRawX(event, index2);
                    float y2 = getRawY(event, index2);

                    boolean inSafe1 = !(x1 < handleAreaWidth
                                      || y1 < handleAreaHeight
                                      || x1 > inHandleAreaWidth
                                      || y1 > inHandleAreaHeight);
                    boolean inSafe2 = !(x2 < handleAreaWidth
                                      || y2 < handleAreaHeight
                                      || x2 > inHandleAreaWidth
                                      || y2 > inHandleAreaHeight);

                    // Swap a pointer in the edge area for one away from the edges
                    if (!inSafe1) {
                        // The replacement may be neither pointer 2 nor the pointer now at index1.
                        final int newIndex = findOffEdgePointer(event, mPointerId2, index1);
                        if (newIndex >= 0) {
                            mPointerId1 = event.getPointerId(newIndex);
                            x1 = getRawX(event, newIndex);
                            y1 = getRawY(event, newIndex);
                            index1 = newIndex;
                            inSafe1 = true;
                        }
                    }
                    if (!inSafe2) {
                        final int newIndex = findOffEdgePointer(event, mPointerId1, index2);
                        if (newIndex >= 0) {
                            mPointerId2 = event.getPointerId(newIndex);
                            x2 = getRawX(event, newIndex);
                            y2 = getRawY(event, newIndex);
                            index2 = newIndex;
                            inSafe2 = true;
                        }
                    }

                    // Until both are off the edge the focus follows the off-edge finger, or is
                    // -1,-1 when neither is.
                    if (!inSafe1 && !inSafe2) {
                        mFocusX = -1;
                        mFocusY = -1;
                    } else if (!inSafe1) {
                        mFocusX = event.getX(index2);
                        mFocusY = event.getY(index2);
                    } else if (!inSafe2) {
                        mFocusX = event.getX(index1);
                        mFocusY = event.getY(index1);
                    } else {
                        // Both fingers are off the edge, so the pair is measured against the
                        // pointer-down baseline and the scale runs only if the listener accepts
                        // it.
                        mQuickScaleEnabled = false;
                        updateSpans(event);
                        mGestureInProgress = mListener.onScaleBegin(this);
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_DOWN: {
                    // The band is rebuilt from the current display size each time a finger lands
                    // outside a scale.
                    DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                    mMaxX = metrics.widthPixels - mEdgeSlop;
                    mMaxY = metrics.heightPixels - mEdgeSlop;

                    if (mInitEvent != null) {
                        mInitEvent.recycle();
                    }
                    // This pointer-down event becomes the baseline the pair is measured from.
                    mInitEvent = MotionEvent.obtain(event);
                    mTimeDelta = 0;

                    // index1 is the finger that just landed and index2 the old pointer 1; pointer
                    // 2 takes the new finger's ID.
                    final int index1 = event.getActionIndex();
                    int index2 = event.findPointerIndex(mPointerId1);
                    mPointerId2 = event.getPointerId(index1);

                    // If pointer 1 is gone or is the new finger itself, any other off-edge finger
                    // becomes pointer 1; both branches exclude the new finger, and with none found
                    // the stream goes idle.
                    if (index2 < 0 || index2 == index1) {
                        int otherId = index2 != index1 ? mPointerId2 : -1;
                        index2 = findOffEdgePointer(event, otherId, index2);
                        if (index2 < 0) {
                            resetState();
                            break;
                        }
                        mPointerId1 = event.getPointerId(index2);
                    }

                    mPointer1First = false;
                    // Measured before the edge test, so the spans are set even when the start is
                    // deferred.
                    updateSpans(event);

                    final float handleAreaWidth = mEdgeSlop;
                    final float handleAreaHeight = mEdgeSlop;
                    final float inHandleAreaWidth = mMaxX;
                    final float inHandleAreaHeight = mMaxY;

                    // x1,y1 belong to pointer 1 (index2) and x2,y2 to the new pointer 2 (index1).
                    final float x1 = getRawX(event, index2);
                    final float y1 = getRawY(event, index2);

                    final float x2 = getRawX(event, index1);
                    final float y2 = getRawY(event, index1);

                    boolean inSafe1 = !(x1 < handleAreaWidth
                                      || y1 < handleAreaHeight
                                      || x1 > inHandleAreaWidth
                                      || y1 > inHandleAreaHeight);
                    boolean inSafe2 = !(x2 < handleAreaWidth
                                      || y2 < handleAreaHeight
                                      || x2 > inHandleAreaWidth
                                      || y2 > inHandleAreaHeight);

                    // Any tracked finger in the band defers the start, with the focus on the other
                    // finger; e.g. with a slop of 24, a finger at raw x 10 is in the band and one
                    // at 500 on a 1080-wide display is not.
                    if (!inSafe1 && !inSafe2) {
                        mQuickScaleEnabled = true;
                        mFocusX = -1;
                        mFocusY = -1;
                    } else if (!inSafe1) {
                        mQuickScaleEnabled = true;
                        mFocusX = event.getX(index1);
                        mFocusY = event.getY(index1);
                    } else if (!inSafe2) {
                        mQuickScaleEnabled = true;
                        mFocusX = event.getX(index2);
                        mFocusY = event.getY(index2);
                    } else {
                        mQuickScaleEnabled = false;
                        mGestureInProgress = mListener.onScaleBegin(this);
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP:
                    // Outside a scale, lifts need handling only while a start is deferred.
                    if (!mQuickScaleEnabled) {
                        break;
                    }

                    final int pCount = event.getPointerCount();
                    final int index = event.getActionIndex();
                    final int pid = event.getPointerId(index);
                    // With more than two fingers down, a lifted tracked finger is swapped for
                    // another off-edge one; if none is found the lifted ID stays.
                    if (pCount > 2) {
                        if (pid == mPointerId1) {
                            final int newIndex =
                                findOffEdgePointer(event, mPointerId2, index);
                            if (newIndex >= 0) {
                                mPointerId1 = event.getPointerId(newIndex);
                            }
                        } else if (pid == mPointerId2) {
                            final int newIndex =
                                findOffEdgePointer(event, mPointerId1, index);
                            if (newIndex >= 0) {
                                mPointerId2 = event.getPointerId(newIndex);
                            }
                        }
                        break;
                    }

                    // With two fingers the staying one becomes pointer 1 and pointer 2 is cleared,
                    // while the deferred flag stays set.
                    final int pid1 = (pid == mPointerId1 ? mPointerId2 : mPointerId1);
                    final int index2 = event.findPointerIndex(pid1);
                    // A missing staying finger marks the stream invalid and reports the event as
                    // not handled.
                    if (index2 < 0) {
                        mInvalidStream = true;
                        Log.e(TAG,
                              "Invalid MotionEvent stream detected.",
                              new Throwable());
                        if (mGestureInProgress) {
                            mListener.onScaleEnd(this);
                        }
                        return false;
                    } else {
                        mPointerId1 = event.getPointerId(index2);
                        mPointer1First = true;
                        mPointerId2 = -1;
                        mFocusX = event.getX(index2);
                        mFocusY = event.getY(index2);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // The last finger lifting returns to idle.
                    resetState();
                    break;
            }
        } else {
            // Scale gesture in progress
            switch (action) {
            // Another finger landing ends the running scale and starts a new one: one of the old
            // pair, chosen by mPointer1First, stays as pointer 1, the new finger becomes pointer
            // 2, and this event is the baseline; no edge test is made on this path.
            case MotionEvent.ACTION_POINTER_DOWN: {
                // End the old gesture
                mListener.onScaleEnd(this);

                // Reset for the new pointer
                final int oldPid1 = mPointerId1;
                final int oldPid2 = mPointerId2;
                resetState();

                mInitEvent = MotionEvent.obtain(event);

                mPointerId1 = mPointer1First ? oldPid1 : oldPid2;
                mPointerId2 = event.getPointerId(event.getActionIndex());
                mPointer1First = false;

                int index = event.findPointerIndex(mPointerId1);
                // Same fallback as outside a scale: any off-edge finger other than the new one
                // becomes pointer 1, or the stream goes idle.
                if (index < 0 || mPointerId1 == mPointerId2) {
                    int otherId = mPointerId1 != mPointerId2 ? mPointerId2 : -1;
                    index = findOffEdgePointer(event, otherId, index);
                    if (index < 0) {
                        resetState();
                        break;
                    }
                    mPointerId1 = event.getPointerId(index);
                }

                updateSpans(event);

                // Start the new gesture
                mGestureInProgress = mListener.onScaleBegin(this);
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // Each move is measured against the baseline, which moves to this event only when
                // the pressure test passes and onScale returns true; e.g. spans of 100, 110 and
                // 121 with the 110 step rejected give a next factor of 1.21, not 1.1.
                updateSpans(event);
                if (mCurPressure / mPrevPressure > PRESSURE_RATIO_THRESHOLD && mListener.onScale(this)) {
                    mInitEvent.recycle();
                    mInitEvent = MotionEvent.obtain(event);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                final int pCount = event.getPointerCount();
                final int actionIndex = event.getActionIndex();
                final int actionId = event.getPointerId(actionIndex);
                boolean gestureEnded = false;

                // With more than two fingers, a lifted tracked finger is replaced by another
                // off-edge one and the scale restarts around the new pair; with no replacement the
                // gesture ends, and lifting an untracked finger leaves the scale running.
                if (pCount > 2) {
                    if (actionId == mPointerId1) {
                        final int newIndex = findOffEdgePointer(event, mPointerId2, actionIndex);
                        if (newIndex >= 0) {
                            mListener.onScaleEnd(this);
                            mPointerId1 = event.getPointerId(newIndex);
                            mPointer1First = true;
                            if (mInitEvent != null) {
                                mInitEvent.recycle();
                            }
                            mInitEvent = MotionEvent.obtain(event);
                            updateSpans(event);
                            mGestureInProgress = mListener.onScaleBegin(this);
                        } else {
                            gestureEnded = true;
                        }
                    } else if (actionId == mPointerId2) {
                        final int newIndex = findOffEdgePointer(event, mPointerId1, actionIndex);
                        if (newIndex >= 0) {
                            mListener.onScaleEnd(this);
                            mPointerId2 = event.getPointerId(newIndex);
                            mPointer1First = false;
                            if (mInitEvent != null) {
                                mInitEvent.recycle();
                            }
                            mInitEvent = MotionEvent.obtain(event);
                            updateSpans(event);
                            mGestureInProgress = mListener.onScaleBegin(this);
                        } else {
                            gestureEnded = true;
                        }
                    }
                    // Each lift with more than two fingers re-bases on this event, so the factor
                    // starts again from 1.
                    if (mInitEvent != null) {
                        mInitEvent.recycle();
                        mInitEvent = MotionEvent.obtain(event);
                    }
                    updateSpans(event);
                } else {
                    // A lift with only two fingers down ends the scale.
                    gestureEnded = true;
                }

                // The final spans are measured, then the focus moves to the staying finger before
                // onScaleEnd.
                if (gestureEnded) {
                    // Gesture ended
                    updateSpans(event);

                    // Set focus point to the remaining finger
                    final int activePid = actionId == mPointerId1 ?
                        mPointerId2 : mPointerId1;
                    final int index = event.findPointerIndex(activePid);
                    mFocusX = event.getX(index);
                    mFocusY = event.getY(index);

                    mListener.onScaleEnd(this);
                    resetState();
                    // After the reset the staying finger becomes pointer 1, so a later
                    // pointer-down pairs with it.
                    mPointerId1 = activePid;
                    mPointer1First = true;
                }
                break;
            }

            // GestureRecognizer.cancel sends this action to end a running scale.
            case MotionEvent.ACTION_CANCEL:
                mListener.onScaleEnd(this);
                resetState();
                break;

            case MotionEvent.ACTION_UP:
                resetState();
                break;
            }
        }

        return handled;
    }
}
