/*
 * Presents one whole bitmap as a 1 by 1 tile grid at level 1, so any getTile call, whatever its x
 * and y, returns the same TileSource covering the full image.
 */
package com.lge.gallery.vr.viewer.panorama;

import android.graphics.Bitmap;

import com.lge.gallery.loader.GalleryUtils;

public class BitmapTileProvider implements TileProvider {

    private TileSource tile;
    private int maxSize;

    public BitmapTileProvider(Bitmap bitmap) {
        tile = new TileSource(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), 1);
        // The tile size comes from GalleryUtils.computeTileSize applied to the larger of the
        // bitmap's width and height.
        maxSize = GalleryUtils.computeTileSize(Math.max(bitmap.getWidth(),
                bitmap.getHeight()));
    }

    @Override
    public int getTileSize() {
        return maxSize;
    }

    @Override
    public TileSource getTile(int x, int y) {
        return tile;
    }

    @Override
    public int getColumns() {
        return 1;
    }

    @Override
    public int getRows() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

}
