/*
 * Filters touch-down events on a preview view: it consumes taps that come too soon after the last
 * accepted one or while an animation is showing, and lets every other event pass on.
 */
package com.lge.camera.manual;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {
	final QuickButtonManager owner;

	PreviewTouchListener(QuickButtonManager owner) {
		this.owner = owner;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			long ts = System.currentTimeMillis();
			// Math.abs also catches a clock that moved backwards; with lastTouchTime 1000 and a
			// touch at 1400, delta is 400 and the touch is consumed.
			long delta = ts - owner.lastTouchTime;
			// Consume touches repeated within 500 ms or during an animation
			if (Math.abs(delta) <= 500 || owner.moduleControl.isAnimationShowing()) {
				// lastTouchTime is not updated here, so the 500 ms window stays anchored at the
				// last accepted touch.
				return true;
			}
			// Requests a 136x240 blurred preview snapshot, radius 25, not darkened, before
			// recording the time.
			owner.moduleControl.getCurPreviewBlurredBitmap(136, 240, 25, false);
			owner.lastTouchTime = ts;
		}
		// Returning false leaves accepted touches and all non-down actions to other handlers.
		return false;
	}

}
