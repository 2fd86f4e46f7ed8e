/*
 * An image button that turns a long press into a stream of timed repeat notifications to a
 * RepeatListener. A long click records the start time and posts RepeatRunnable, which calls
 * fireRepeat and reposts itself every repeatInterval ms while the button stays pressed. Touch-up
 * and centre/enter key-up stop the repeats, reset the counters and report onRelease with whether
 * any repeat fired. cancelLongPress stops the repeats early and, once a repeat has fired, makes
 * the next up event be skipped.
 */
package com.lge.vrplayer.ui.imagebutton;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class RepeatingImageButton extends ImageButton {
	private long pressStartTime;
	private int repeatCount;
	private RepeatListener repeatListener;
	private boolean longPressFired = false;
	/**
	 * Delay in ms between repeats; setRepeatListener replaces the default.
	 */
	long repeatInterval = 500;
	private static final int FIRST_COUNT = 1;
	private boolean repeated = false;
	
	/** Runnable that fires repeat notifications while the button is held. */
	private Runnable repeatRunnable = new RepeatRunnable(this);

	public RepeatingImageButton(final Context context) {
		this(context, null);
	}

	public RepeatingImageButton(final Context context, final AttributeSet attrs) {
		this(context, attrs, android.R.attr.imageButtonStyle);
	}

	public RepeatingImageButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(true);
		setLongClickable(true);
	}

	/**
	 * This runs each time a repeatListener notification is needed.
	 * 
	 * @param isLast
	 *            If it's a last repeat notification
	 */
	final void fireRepeat(boolean isLast) {
		long now = SystemClock.elapsedRealtime();

		if (repeatListener != null) {
			repeated = true;
			// Post-increment: a long press starts the count at FIRST_COUNT, so the notifications
			// read 1, 2, 3 and so on, while the last-notification form sends -1 and leaves the
			// count alone.
			int count = (isLast) ? -1 : (repeatCount++);
			repeatListener.onRepeat(this, now - pressStartTime, count);
		}
	}

	public void setRepeatListener(RepeatListener listener, long interval) {
		repeatListener = listener;
		repeatInterval = interval;
	}

	@Override
	public void cancelLongPress() {
		removeCallbacks(repeatRunnable);
		pressStartTime = 0;

		// repeatCount is above FIRST_COUNT only after fireRepeat has delivered a notification;
		// then the pending up event is marked to be swallowed, so onRelease is not also sent.
		if (repeatCount > FIRST_COUNT) {
			longPressFired = true;
			if (repeatListener != null) {
				repeatListener.onCancel(this);
			}
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Only the first key-down of a hold counts as a press; auto-repeated key events, whose
			// repeat count is above 0, do not notify again.
			if (repeatListener != null && event.getRepeatCount() == 0) {
				repeatListener.onPress(this);
			}
			super.onKeyDown(keyCode, event);
			handled = true;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			if (longPressFired) {
				longPressFired = false;
				break;
			}
			removeCallbacks(repeatRunnable);
			if (pressStartTime != 0) {
				pressStartTime = 0;
				repeatCount = FIRST_COUNT;
			}
			if (repeatListener != null) {
				repeatListener.onRelease(this, repeated);
			}
			repeated = false;
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (repeatListener != null) {
				repeatListener.onPress(this);
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (longPressFired) {
				longPressFired = false;
			} else {
				removeCallbacks(repeatRunnable);
				if (pressStartTime != 0) {
					pressStartTime = 0;
					repeatCount = FIRST_COUNT;
				}
				if (repeatListener != null) {
					repeatListener.onRelease(this, repeated);
				}
				repeated = false;
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performLongClick() {
		pressStartTime = SystemClock.elapsedRealtime();
		repeatCount = FIRST_COUNT;
		// Posted rather than run directly, so the first repeat arrives on the next message-loop
		// pass with a duration near 0; returning true consumes the long click.
		post(repeatRunnable);
		return true;
	}

}
