/*
 * Wraps a Job so it can be queued, run, cancelled and waited on. state moves from waiting to
 * finished in run, or to cancelled in cancel. Fields change under the object lock, and notifyAll
 * wakes threads blocked in get. The listener is taken out under the lock and called outside it,
 * and at most once.
 */
package com.lge.gallery.util;

import android.util.Log;

import com.lge.gallery.loader.GalleryUtils;

class LimitedJob<T> implements Job<T>, Future<T> {

	// 0 = waiting, 1 = finished, 2 = cancelled
	private int state = 0;

	private Job<T> job;

	private FutureCallback<T> listener;

	private T result;

	private Future<T> cancelable;

	public LimitedJob(Job<T> job, FutureCallback<T> listener) {
		this.job = job;
		this.listener = listener;
	}

	@Override
	public void cancel() {
		FutureCallback<T> callback = null;
		synchronized (this) {
			// After a finish this block is skipped, because the listener has already run, but the
			// state still becomes cancelled and the result is cleared.
			if (this.state != 1) {
				callback = this.listener;
				this.job = null;
				this.listener = null;
				// Set only once the scheduler has taken the job, so cancelling also stops the
				// scheduled work.
				if (this.cancelable != null) {
					this.cancelable.cancel();
					this.cancelable = null;
				}
			}
			this.state = 2;
			this.result = null;
			notifyAll();
		}
		if (callback != null)
			callback.onFutureDone(this);
	}

	/**
	 * Ignored once finished or cancelled, so a handle that arrives late is not kept.
	 */
	public synchronized void setCancelable(Future<T> cancelable) {
		if (this.state == 0)
			this.cancelable = cancelable;
	}

	@Override
	public T run(JobContext jc) {
		T result = null;
		Job<T> job = null;
		// The job is read under the lock, but job.run runs outside it, so cancel is not blocked
		// for the whole run.
		synchronized (this) {
			if (state == 2)
				return null;
			job = this.job;
		}
		try {
			result = job.run(jc);
		} catch (Throwable ex) {
			Log.w("JobLimiter", "error executing job: " + job, ex);
		}

		FutureCallback<T> listener = null;
		synchronized (this) {
			// If cancelled while running, the result is dropped and no listener is called here,
			// since cancel took the listener.
			if (this.state == 2) {
				return null;
			}
			this.state = 1;
			listener = this.listener;

			this.job = null;
			this.listener = null;
			this.result = result;
			notifyAll();
		}
		if (listener != null) {
			listener.onFutureDone(this);
		}
		return result;
	}

	@Override
	public synchronized boolean isDone() {
		return state != 0;
	}

	/**
	 * Only a cancelled job counts as failed: a finished job's null result is delivered as empty,
	 * which ItemBitmapTask falls back on instead of retrying.
	 */
	@Override
	public synchronized boolean isFailed() {
		return state == 2;
	}

	@Override
	public boolean isStarted() {
		return state != 0;
	}

	@Override
	public void waitDone() {
		get();
	}

	@Override
	public synchronized T get() {
		// Blocks until run or cancel changes state; a cancelled job returns null.
		while (state == 0) {
			GalleryUtils.waitWithoutInterrupt(this);
		}
		return result;
	}

}
