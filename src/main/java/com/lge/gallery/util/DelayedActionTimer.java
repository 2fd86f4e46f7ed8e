/*
 * Handler-backed timer driving a ScrollListener. pause marks the timer paused, and scheduleRestart
 * does nothing unless it is paused. When paused, scheduleRestart drops pending update messages,
 * calls onStart and posts a restart message after 500 ms; flushRestart removes that message and
 * calls onEnd.
 */
package com.lge.gallery.util;

import android.os.Handler;

public final class DelayedActionTimer {
	
	private static final int MSG_UPDATE = 0;
	private static final int MSG_RESTART = 1;
	private static final int DELAY_MS = 500;
	private Handler handler = new DelayedActionHandler(this);
	private boolean paused;
	boolean pendingRestart;
	private ScrollListener listener;

	final void cancelPending() {
		this.handler.removeMessages(MSG_UPDATE);
		ScrollListener current = this.listener;
		if (current != null)
			current.onStart();
	}

	final void flushRestart() {
		removeRestartMessage();
		ScrollListener current = this.listener;
		if (current != null)
			current.onEnd();
	}

	/**
	 * Unlike cancelAll, this leaves pending update messages queued.
	 */
	public void stop() {
		this.paused = false;
		removeRestartMessage();
	}

	public void setListener(ScrollListener listener) {
		this.listener = listener;
	}

	public void pause() {
		this.paused = true;
	}

	/**
	 * stop and cancelAll clear paused, so a restart needs another pause() first.
	 */
	public void scheduleRestart() {
		if (this.paused) {
			this.pendingRestart = true;
			cancelPending();
			this.paused = true;
			this.handler.sendEmptyMessageDelayed(MSG_RESTART, DELAY_MS);
		}
	}

	public void removeRestartMessage() {
		this.handler.removeMessages(MSG_RESTART);
	}

	public void cancelAll() {
		this.handler.removeMessages(MSG_UPDATE);
		this.handler.removeMessages(MSG_RESTART);
		this.paused = false;
	}

}
