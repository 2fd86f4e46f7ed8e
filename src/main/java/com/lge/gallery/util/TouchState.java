/*
 * Process-wide static touch and pinch state for a GLSurfaceView. handleTouch starts a touch on
 * ACTION_DOWN, creating the three GestureAxis trackers the first time, and feeds single-finger
 * moves; any other event ends the touch. handleScaleBegin and handleScale follow a pinch, and
 * handlePan turns tracker output into pan offsets. needsUpdate gates tracker updates: clampTime
 * sets it while a gesture is active, and handlePan and handleScale clear it after one update.
 * Render mode goes continuous when a zoom or scroll starts and returns to the mode saved at
 * touch-down.
 */
package com.lge.gallery.util;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class TouchState {
	
	public static boolean scaling = false;
	public static boolean touching = false;
	public static boolean needsUpdate = true;
	public static float lastScale;
	public static float scaleFactor;
	public static int scaleSteps;
	public static float touchX;
	public static float touchY;
	public static float panX;
	public static float panY;
	public static float zoomRatio;
	public static boolean zoomPending;
	public static boolean scrolled;
	public static boolean zoomChanged;
	public static boolean renderRestore;
	public static int savedRenderMode;
	public static GestureAxis xTracker;
	public static GestureAxis yTracker;
	public static GestureAxis scaleTracker;
	public static final boolean ENABLED = true;
	

	/**
	 * Returns 0 and requests an update while a finger is down or a pinch is active; otherwise
	 * returns current unchanged.
	 */
	public static long clampTime(long current) {
		if ((touching) || (scaling)) {
			needsUpdate = true;
			return 0L;
		}

		return current;
	}

	/**
	 * Needs the trackers created by an earlier ACTION_DOWN; the set renderRestore makes the next
	 * handleTouch restore the saved render mode.
	 */
	public static void reset() {
		scaling = false;
		renderRestore = true;
		xTracker.reset();
		yTracker.reset();
		scaleTracker.reset();
	}

	public static void handleTouch(MotionEvent e, GLSurfaceView view) {
		// Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; the trackers are created only once, and
		// the scale tracker runs in scale mode.
		if (e.getAction() == 0) {
			if (xTracker == null) {
				xTracker = new GestureAxis();
				yTracker = new GestureAxis();
				scaleTracker = new GestureAxis();
				scaleTracker.scaleMode = true;
			}

			touchX = e.getX();
			touchY = e.getY();
			xTracker.start(touchX);
			yTracker.start(touchY);
			touching = true;
			scrolled = false;
			zoomPending = false;
			renderRestore = false;
			// Saved so that the end of the touch can put it back.
			savedRenderMode = view.getRenderMode();
		} else if ((touching) && (e.getPointerCount() == 1)
				&& (e.getAction() == 2)) {
			// Raw moves feed the trackers only until handlePan marks a scroll; after that, only
			// handlePan updates them.
			touchX = e.getX();
			touchY = e.getY();
			if (!scrolled) {
				xTracker.update(touchX, Float.MAX_VALUE);
				yTracker.update(touchY, Float.MAX_VALUE);
			}
		} else if (touching) {
			// Any other event while touching, including a move with two or more pointers, ends the
			// touch.
			xTracker.reset();
			yTracker.reset();
			renderRestore = true;
			touching = false;
		}
		// Applies the zoomPending set by handleScaleBegin or by the first handlePan.
		if (zoomPending) {
			view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			needsUpdate = true;
			zoomPending = false;
		}
		// Runs after the zoomPending block, so when both flags are set the saved mode wins.
		if (renderRestore) {
			view.setRenderMode(savedRenderMode);
			needsUpdate = true;
			renderRestore = false;
		}
	}

	/**
	 * Needs the trackers from an earlier ACTION_DOWN. The x and y trackers restart at the pinch
	 * focus, and the scale tracker restarts at the initial factor.
	 */
	public static void handleScaleBegin(ScaleGestureDetector detector) {
		scaling = true;
		zoomPending = true;
		needsUpdate = true;
		xTracker.start(detector.getFocusX());
		yTracker.start(detector.getFocusY());
		scaleTracker.start(detector.getScaleFactor());
		scaleFactor = detector.getScaleFactor();
		lastScale = detector.getScaleFactor();
		scaleSteps = 0;
	}

	/**
	 * Returns true only while touching with no update requested, and panX/panY then keep the raw x
	 * and y; otherwise it returns false.
	 */
	public static boolean handlePan(float x, float y) {
		panX = x;
		panY = y;
		if (touching) {
			if (!scrolled) {
				scrolled = true;
				zoomPending = true;
			}
			if (!needsUpdate) return true;
			
			// The y update reads x tracker values that were just written, so x must be updated
			// first.
			xTracker.update(touchX, touchY - yTracker.values[1]);
            yTracker.update(touchY, xTracker.values[0] - xTracker.values[2]);
            panX = xTracker.getLastValue() - xTracker.getValue();
            panY = yTracker.getLastValue() - yTracker.getValue();
            needsUpdate = false;
		}
		return false;
	}

	/**
	 * Returns false when no pinch has begun, leaving the event unconsumed.
	 */
	public static boolean handleScale(float factor, ScaleGestureDetector detector) {
		boolean consume = true;
		zoomChanged = false;
		if (scaling) {
			// Every factor is multiplied in, even when the update below is skipped, so skipped
			// steps still count in the total.
			scaleFactor *= factor;
			if (needsUpdate) {
				float x = detector.getFocusX();
				float y = detector.getFocusY();
				xTracker.update(x, y - yTracker.values[1]);
				yTracker.update(y, xTracker.values[0] - xTracker.values[2]);
				scaleTracker.update(scaleFactor, 0.0F);
				float current = scaleTracker.getValue();
				// zoomRatio is the change since the last applied step. For example, a value of 1.2
				// after 1.0 gives 1.2, and a following 1.5 gives 1.25.
				float diff = current / lastScale;
				lastScale = current;
				touchX = xTracker.getValue();
				touchY = yTracker.getValue();
				zoomRatio = diff;
				zoomChanged = true;
				needsUpdate = false;
			}
		} else {
			consume = false;
		}
		return consume;
	}

}
