/*
 * Holds the process-wide pair of reusable byte-buffer pools: up to 8 idle buffers of 102,400 bytes
 * and up to 2 of 614,400 bytes. release sends an entry back to whichever pool matches its array
 * length exactly.
 */
package com.lge.gallery.data.cache;

public class BufferPool {
    private static BufferPool instance = null;
    private final SizedBufferPool largePool = new SizedBufferPool(2, 614400);
    private final SizedBufferPool smallPool = new SizedBufferPool(8, 102400);

    private BufferPool() {
    }

    public static synchronized BufferPool getInstance() {
        BufferPool bufferPool;
        synchronized (BufferPool.class) {
            if (instance == null) {
                instance = new BufferPool();
            }
            bufferPool = instance;
        }
        return bufferPool;
    }

    public synchronized void release(CacheEntry entry) {
        if (!(entry == null || entry.data == null)) {
            // Array length is the only way to tell the pools apart; an entry whose array grew to,
            // say, 700,000 bytes matches neither and is left for the garbage collector.
            if (entry.data.length == 102400) {
                this.smallPool.recycle(entry);
            } else if (entry.data.length == 614400) {
                this.largePool.recycle(entry);
            }
        }
    }

    /**
     * Drops idle buffers only; entries already handed out stay usable and can still be released
     * later.
     */
    public synchronized void clear() {
        if (this.smallPool != null) {
            this.smallPool.clear();
        }
        if (this.largePool != null) {
            this.largePool.clear();
        }
    }

    public SizedBufferPool getSmallPool() {
        return this.smallPool;
    }

    public SizedBufferPool getLargePool() {
        return this.largePool;
    }
}
