/*
 * One tile of a region-decoded image at a given level, cut from sourceX, sourceY with a border.
 * loadTile decodes the tile and marks it loaded. decodeBitmap later hands that bitmap over once
 * and marks it decoded, and releaseBitmap returns bitmaps to the BitmapPool. updateSource reuses
 * the object for another position and invalidates its content.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.ui.sharpen.ImageProcessor;

public class ScreennailTile
        extends RenderTask {
    private static final int TILE_SIZE = TileConfig.getInstance().getTileSize();
    private static final int BORDER = TileConfig.getInstance().getBorderSize();
    /**
     * Tiles are padded by BORDER on both sides, so a full texture side is TILE_SIZE plus twice
     * BORDER.
     */
    private static final int TILE_SIZE_WITH_BORDER = TILE_SIZE + 2 * BORDER;
    private static final String TAG = "ScreennailTile";

    private RegionDecoder source;

    private final BitmapPool decoder;
    private final ImageProcessor renderer;

    private int imageWidth;
    private int imageHeight;

    public int level;
    public int width;
    public int height;
    public int sourceX;
    public int sourceY;
    public int levelWidth;
    public int levelHeight;
    public Bitmap screennail;

    public ScreennailTile(int sourceX, int sourceY, int level, RegionDecoder source, int imageWidth, int imageHeight, int levelSizeLog, BitmapPool decoder, ImageProcessor renderer) {

        this.sourceX = sourceX;
        this.sourceY = sourceY;
        // levelWidth and levelHeight are the source coordinates shifted right by levelSizeLog.
        this.levelWidth = (sourceX >> levelSizeLog);
        this.levelHeight = (sourceY >> levelSizeLog);
        this.level = level;

        this.source = source;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.decoder = decoder;
        this.renderer = renderer;

        computeSize();
    }

    private void computeSize() {
        // Subtraction binds before the shift, so the remaining image span is scaled down to the
        // level and then BORDER is added; near the image edge this is smaller than a full tile.
        // Example: imageWidth 1000, sourceX 768 and level 1 give 116 plus BORDER.
        int requestedWidth = (this.imageWidth - this.sourceX >> this.level) + BORDER;
        int requestedHeight = (this.imageHeight - this.sourceY >> this.level) + BORDER;
        this.width = Math.min(TILE_SIZE_WITH_BORDER, requestedWidth);
        this.height = Math.min(TILE_SIZE_WITH_BORDER, requestedHeight);
    }

    boolean loadTile() {
        try {
            // Decoding runs on the calling thread. A throw is only logged and leaves screennail
            // unchanged.
            Bitmap source = TileDecoder.decodeTile(this.source, this.imageWidth, this.imageHeight, this.renderer, this.level, this.sourceX, this.sourceY, TILE_SIZE, BORDER, this.decoder);

            this.screennail = BitmapDecoder.prepareForUpload(source);
            setStateLoaded();
        } catch (Throwable throwable) {
            Log.w(TAG, throwable);
        }
        return this.screennail != null;
    }

    public void updateSource(int sourceX, int sourceY, int level, RegionDecoder source, int imageWidth, int imageHeight, int levelSizeLog) {
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.levelWidth = (sourceX >> levelSizeLog);
        this.levelHeight = (sourceY >> levelSizeLog);
        this.level = level;

        this.source = source;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        computeSize();

        // Content loaded for the previous position is invalidated.
        invalidateContent();
    }

    @Override
    protected void releaseBitmap(Bitmap bitmap) {
        this.decoder.returnBitmap(bitmap);
    }

    @Override
    public int getTileWidth() {
        return TILE_SIZE_WITH_BORDER;
    }

    @Override
    public int getTileHeight() {
        return TILE_SIZE_WITH_BORDER;
    }

    @Override
    protected Bitmap decodeBitmap() {
        Bitmap loadedScreennail = null;
        // Only a loaded tile yields a bitmap. Clearing screennail makes a second call return null
        // until loadTile runs again.
        if (isStateLoaded()) {
            setSize(this.width, this.height);
            loadedScreennail = this.screennail;
            this.screennail = null;
            setStateDecoded();
        }
        return loadedScreennail;
    }
}
