/*
 * Background job that decodes every tile of the owner's level, column by column, queues each for
 * upload and returns the shared tile map. It computes the layout if needed and creates the map on
 * first run or after a complete reset. Tiles already in the map are reused: complete ones only
 * decrement pendingTiles, ones awaiting upload are requeued and others are decoded again.
 * Cancellation clears complete and returns null, and deferDecode pauses the job, which waits and
 * retries the same tile.
 */
package com.lge.gallery.ui;

import android.os.SystemClock;
import android.util.LongSparseArray;

import com.lge.gallery.util.JobContext;
import com.lge.gallery.util.Job;

class TileLoadJob implements Job<LongSparseArray<ScreennailTile>> {
    final LargeScreenNail owner;

    TileLoadJob(LargeScreenNail owner) {
        this.owner = owner;
    }

    @Override
    public LongSparseArray<ScreennailTile> run(JobContext jc) {
        if (!owner.layoutValid) owner.computeLayout();
        if (owner.tiles == null) owner.tiles = new LongSparseArray<ScreennailTile>();
        LongSparseArray<ScreennailTile> map = owner.tiles;
        int unit = LargeScreenNail.TILE_SIZE << owner.sampleShift;
        owner.pendingTiles = owner.tileCount;
        // x and y step in source pixels by unit, matching computeLayout's ceiling division; e.g.
        // width 4000 and unit 1024 visit 0, 1024, 2048 and 3072.
        for (int x = 0, w = owner.width; x < w; x += unit) {
            for (int y = 0, h = owner.height; y < h; y += unit) {
                if (jc.isCancelled()) {
                    owner.complete = false;
                    return null;
                }
                long t = owner.deferUntil - SystemClock.uptimeMillis();
                if (t > 0) {
                    // Wait, then retry the same tile.
                    owner.waitForTimeout(t);
                    // The loop's y += unit restores the same y, so the waiting tile is retried.
                    y -= unit;
                    continue;
                }
                ScreennailTile tile = map.get(LargeScreenNail.tileKey(x, y, owner.sampleShift));
                if (tile != null) {
                    if (tile.isComplete()) {
                        synchronized (owner.tileQueue) {
                            --owner.pendingTiles;
                        }
                        continue;
                    }
                    if (tile.needsUpload()) {
                        owner.queueUpload(tile);
                        continue;
                    }
                } else {
                    tile = owner.createTile(x, y, owner.sampleShift);
                }
                tile.loadTile();
                // The key uses source-pixel x and y, the same key the lookup above uses.
                map.put(LargeScreenNail.tileKey(x, y, owner.sampleShift), tile);
                owner.queueUpload(tile);
            }
        }
        return map;
    }
}
