/*
 * Splits a large image into 1024-pixel tiles of its sample-reduced size and decodes each tile on
 * demand from a RegionDecoder. The constructor fixes the sample size, grid dimensions and
 * full-resolution tile bounds, and getTile turns a grid cell into a source rectangle and decodes
 * it at that sample size.
 */
package com.lge.gallery.vr.viewer.panorama;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.vr.viewer.gl.BitmapUtils;

public class RegionTileProvider implements TileProvider {
    private static final int TILE_SIZE = 1024;
    private RegionDecoder regionDecoder;

    private final int fullWidth;
    private final int fullHeight;
    private final int scaledWidth;
    private final int scaledHeight;

    private final int sampleSize;
    private final int columns;
    private final int rows;

    public RegionTileProvider(RegionDecoder regionDecoder, int targetSize) {
        this.regionDecoder = regionDecoder;
        fullWidth = this.regionDecoder.getWidth();
        fullHeight = this.regionDecoder.getHeight();
        sampleSize = BitmapUtils.computeSampleSize(
                fullWidth, fullHeight, targetSize);

        // Example: an 8000 by 4000 image with sampleSize 2 is 4000 by 2000 after sampling, giving
        // ceil(4000 / 1024) = 4 columns and ceil(2000 / 1024) = 2 rows.
        scaledWidth = fullWidth / sampleSize;
        scaledHeight = fullHeight / sampleSize;
        columns = (int) Math.ceil(scaledWidth / (double) TILE_SIZE);
        rows = (int) Math.ceil(scaledHeight / (double) TILE_SIZE);
    }

    private Rect tileRect(int x, int y) {
        // Rectangles are in full-resolution pixels, so each step covers sampleSize * TILE_SIZE
        // source pixels; the last column and row stretch to the image edge, e.g. column 3 above
        // spans 6144 to 8000.
        int size = sampleSize * TILE_SIZE;
        int left = x * size;
        int top = y * size;
        int right = x == columns - 1 ? fullWidth : left + size;
        int bottom = y == rows - 1 ? fullHeight : top + size;
        return new Rect(left, top, right, bottom);
    }

    @Override
    public int getTileSize() {
        return TILE_SIZE;
    }

    @Override
    public TileSource getTile(int x, int y) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferQualityOverSpeed = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = regionDecoder.decodeRegion(
                tileRect(x, y), options);
        // A failed region decode yields null instead of a TileSource.
        return bitmap == null ? null : new TileSource(
                bitmap, x, y, bitmap.getWidth(),
                bitmap.getHeight(), sampleSize);
    }

    @Override
    public int getColumns() {
        return columns;
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public int getLevel() {
        return sampleSize;
    }

}
