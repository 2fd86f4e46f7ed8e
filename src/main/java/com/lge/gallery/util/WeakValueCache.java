/*
 * Maps keys to weakly held values. get and put first drain the reference queue and remove entries
 * whose values have been collected.
 */
package com.lge.gallery.util;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;

public class WeakValueCache<K, V> {
	
	private final HashMap<K, WeakEntry<K, V>> entries = new HashMap<K, WeakEntry<K, V>>();
	private ReferenceQueue<V> queue = new ReferenceQueue<V>();

	private void expungeStaleEntries() {
		WeakEntry<K, V> e = (WeakEntry<K, V>) queue.poll();
		while (e != null) {
			// Removes the key only if the map still holds this exact entry; a later put for the
			// same key may have replaced it with a live one.
			if (entries.get(e.key) == e) {
				entries.remove(e.key);
			}
			e = (WeakEntry<K, V>) queue.poll();
		}
	}

	public synchronized V get(K key) {
		expungeStaleEntries();
		WeakEntry<K, V> e = entries.get(key);
		return e == null ? null : e.get();
	}

	public synchronized V put(K key, V value) {
		expungeStaleEntries();
		WeakEntry<K, V> e = entries.put(key, new WeakEntry<K, V>(key, value, queue));
		// Returns the previous value if it is still reachable, otherwise null.
		return e == null ? null : e.get();
	}

	public synchronized void clear() {
		entries.clear();
		// A new queue, so the dropped entries, once collected, are never polled against this map.
		queue = new ReferenceQueue<V>();
	}

	public synchronized ArrayList<K> keys() {
		// Does not drain the queue first, so it may list keys whose values have already been
		// collected.
		return new ArrayList<K>(entries.keySet());
	}
}
