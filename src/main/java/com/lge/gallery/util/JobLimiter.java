/*
 * Caps how many jobs run on the ImageLoader at once. submit wraps each job in a LimitedJob and
 * queues it in order, and runPending starts queued jobs while slots remain. The scheduler calls
 * onFutureDone when a started job completes, which frees a slot and starts more.
 */
package com.lge.gallery.util;

import com.lge.gallery.loader.GalleryUtils;

import java.util.LinkedList;

public class JobLimiter implements FutureCallback {
	
	private static final String TAG = "JobLimiter";
	private static final int STATE_INIT = 0;
	private static final int STATE_DONE = 1;
	private static final int STATE_CANCELLED = 2;
	
	@SuppressWarnings("rawtypes")
	private final LinkedList<LimitedJob<?>> pending = new LinkedList();
	private final ImageLoader scheduler;
	private int availableSlots;

	public JobLimiter(ImageLoader scheduler, int maxJobCount) {
		this.scheduler = GalleryUtils.checkNotNull(scheduler);
		availableSlots = maxJobCount;
	}

	/**
	 * Reads and changes the queue and the slot count; both callers hold this object's lock.
	 */
	private void runPending() {
		while ((availableSlots > 0) && (!pending.isEmpty())) {
			LimitedJob<?> job = pending.removeFirst();
			// Jobs cancelled while still queued are dropped without using a slot.
			if (!job.isDone()) {
				availableSlots -= 1;
				// Passes this limiter as the callback, and keeps the scheduler's future so that
				// cancel can stop a running job.
				job.setCancelable(this.scheduler.submit(job, this));
			}
		}
	}

	public <T> Future<T> submit(Job<T> job) {
		return submit(job, null);
	}

	@SuppressWarnings("rawtypes")
	public synchronized <T> Future<T> submit(Job<T> job, FutureCallback<T> listener) {
		LimitedJob<T> limitedJob = new LimitedJob(GalleryUtils.checkNotNull(job), listener);
		pending.addLast(limitedJob);
		runPending();
		return limitedJob;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public synchronized void onFutureDone(Future future) {
		availableSlots += 1;
		runPending();
	}

}
