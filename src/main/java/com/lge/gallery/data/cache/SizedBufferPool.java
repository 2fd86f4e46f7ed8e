/*
 * Keeps up to maxCount idle CacheEntry buffers of one fixed size and hands out the most recently
 * returned one first. obtain never fails: an empty pool allocates a new buffer, so maxCount limits
 * only idle buffers, not those in use.
 */
package com.lge.gallery.data.cache;

import java.util.ArrayList;

public class SizedBufferPool {
    private final ArrayList<CacheEntry> buffers;
    private final int bufferSize;
    private final int maxCount;

    public SizedBufferPool(int maxCount, int bufferSize) {
        this.buffers = new ArrayList<>(maxCount);
        this.maxCount = maxCount;
        this.bufferSize = bufferSize;
    }

    public synchronized CacheEntry obtain() {
        CacheEntry entry;
        int count = this.buffers.size();
        if (count > 0) {
            entry = this.buffers.remove(count - 1);
        } else {
            entry = new CacheEntry(this.bufferSize);
        }
        return entry;
    }

    public synchronized void recycle(CacheEntry entry) {
        // Rejects null, a wrong-sized array or a full pool; accepted entries have both lengths
        // zeroed so old offsets cannot carry over to the next user.
        if (!(entry == null || entry.data.length != this.bufferSize || this.buffers.size() >= this.maxCount)) {
            entry.dataLength = 0;
            entry.spareLength = 0;
            this.buffers.add(entry);
        }
    }

    public synchronized void clear() {
        this.buffers.clear();
    }
}
