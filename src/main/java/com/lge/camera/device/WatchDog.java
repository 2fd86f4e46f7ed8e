/*
 * Raises a timeout when resetTimer is not called again in time. Each reset cancels the pending
 * message and schedules a new one on the watchdog's own HandlerThread, where WatchDogCallback
 * calls the listener's onTimeout. With a null listener no thread starts and every method does
 * nothing.
 */
package com.lge.camera.device;

import android.os.Handler;
import android.os.HandlerThread;

public class WatchDog {

	Handler handler;
	WatchDogListener listener = null;

	private static final int DEFAULT_TIMEOUT_MS = 7 * 1000;
	private static final int SHORT_TIMEOUT_MS = 2 * 1000;
	private static final int WHAT_TIMEOUT = 0;

	/**
	 * 7000 ms by default; useShortTimeout lowers it to 2000 ms for later resetTimer calls, not for
	 * a countdown already running.
	 */
	private int mTimeoutMs = DEFAULT_TIMEOUT_MS;

	public WatchDog(WatchDogListener listener) {
		if (listener != null) {
			this.listener = listener;
			HandlerThread handlerThread = new HandlerThread("watch dog handler");
			handlerThread.start();
			this.handler = new Handler(handlerThread.getLooper(),
					createCallback());
		}
	}

	private Handler.Callback createCallback() {
		return new WatchDogCallback(this);
	}

	public void resetTimer() {
		if (listener != null && handler != null) {
			// Removing first keeps at most one timeout pending, so each reset restarts the full
			// countdown.
			handler.removeMessages(WHAT_TIMEOUT);
			handler.sendEmptyMessageDelayed(WHAT_TIMEOUT, mTimeoutMs);
		}
	}

	public void stopTimer() {
		if (handler != null) {
			handler.removeMessages(WHAT_TIMEOUT);
		}
	}

	public void release() {
		if (handler != null && handler.getLooper() != null) {
			handler.removeMessages(WHAT_TIMEOUT);
			handler.getLooper().quit();
		}
		// Nulling both fields turns later resetTimer and stopTimer calls into no-ops.
		handler = null;
		listener = null;
	}

	public void useShortTimeout() {
		mTimeoutMs = SHORT_TIMEOUT_MS;
	}
}
