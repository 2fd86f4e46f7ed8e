/*
 * Lazily builds one shared tile setup from TileSizeUtils: the tile size, that size padded by a
 * border on each side, and a BitmapPool of padded squares.
 */
package com.lge.gallery.ui;

import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.util.TileSizeUtils;

public class TileConfig {
    private static final int BORDER_SIZE = TileSizeUtils.getBorderSize();

    private static TileConfig instance = null;
    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static TileConfig getInstance() {
        if (instance == null) {
            instance = new TileConfig();
        }
        return instance;
    }

    private int tileSize;

    private int paddedSize;

    private BitmapPool pool;
    private TileConfig() {
        tileSize = TileSizeUtils.getTileSize();
        // A border on both sides; e.g. a tile size of 100 with a border of 2 gives 104.
        paddedSize = tileSize + BORDER_SIZE * 2;

        int bitmapPoolSize = 32;
        // The third pool argument is 64 for a tile size of 254 and 32 otherwise.
        if (tileSize == 254) {
            bitmapPoolSize = 64;
        }
        pool = new BitmapPool(paddedSize, paddedSize, bitmapPoolSize);
    }

    public int getTileSize() {
        return tileSize;
    }

    public int getPaddedSize() {
        return paddedSize;
    }

    public int getBorderSize() {
        return BORDER_SIZE;
    }

    public BitmapPool getPool() {
        return pool;
    }
}
