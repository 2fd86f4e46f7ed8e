package com.lge.gallery.ui;

import java.util.LinkedHashMap;
import java.util.Map;

class LruCache<K, V> extends LinkedHashMap<K, V> {
    // The removed entry is kept in "evicted" until "takeEvicted" is called,
    // so that the caller can release its resources.
    private V evicted;
    private int maxSize = 16;

    public LruCache() {
        // Access order: get moves an entry to the end, so the eldest is the least recently used.
        super(4, 0.75f, true);
    }

    public V takeEvicted() {
        V ret = evicted;
        evicted = null;
        return ret;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Caps the cache at 16 entries. Only the last evicted value is held, so call takeEvicted
        // after each put.
        if (size() > maxSize) {
            evicted = eldest.getValue();
            return true;
        } else {
            return false;
        }
    }
}
