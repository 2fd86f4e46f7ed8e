/*
 * Bounded pool of ScreennailTiles backed by a concurrent queue: acquire takes a tile or returns
 * null, and release either resets and keeps a tile or recycles it.
 */
package com.lge.gallery.ui;

import java.util.concurrent.ConcurrentLinkedQueue;

public class RecyclePool {
    private ConcurrentLinkedQueue<ScreennailTile> pool;
    private int maxSize;

    public RecyclePool(int size) {
        this.pool = new ConcurrentLinkedQueue<ScreennailTile>();
        this.maxSize = size;
    }

    public ScreennailTile acquire() {
        return this.pool.poll();
    }

    public void release(ScreennailTile tile) {
        // With maxSize 2, releases at sizes 0, 1 and 2 are kept, so up to three tiles are pooled.
        if (this.pool.size() > this.maxSize) {
            tile.recycle();
        } else {
            tile.reset();
            this.pool.add(tile);
        }
    }

    public void clear() {
        this.pool.clear();
    }
}
