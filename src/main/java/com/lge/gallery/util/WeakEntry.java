/*
 * Weak reference to a cache value that also holds its key, so a queued entry tells the cache which
 * key to drop.
 */
package com.lge.gallery.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

class WeakEntry<K, V> extends WeakReference<V> {
	K key;

	public WeakEntry(K key, V value, ReferenceQueue<V> queue) {
		super(value, queue);
		this.key = key;
	}
}
