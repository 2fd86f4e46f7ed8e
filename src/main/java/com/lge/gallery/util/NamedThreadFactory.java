/*
 * Creates PriorityThreads named prefix-0, prefix-1 and so on from an atomic counter; each one
 * applies the given Android priority when it starts.
 */
package com.lge.gallery.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
	
	private final String prefix;

	/**
	 * Package-private so that PriorityThread can read it.
	 */
	final int priority;

	private final AtomicInteger counter = new AtomicInteger();

	public NamedThreadFactory(String prefix, int priority) {
		this.prefix = prefix;
		this.priority = priority;
	}

	@Override
	public Thread newThread(Runnable r) {
		return new PriorityThread(this, r, prefix + "-" + counter.getAndIncrement());
	}

}
