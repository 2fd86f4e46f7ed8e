package com.lge.gallery.ui;

import android.graphics.Bitmap;

import com.lge.gallery.texture.GLCanvas;

/**
 * One tile of a TileImageView: the square at image position (tileX, tileY) of a level (the image
 * scaled down by 2^level). The view's decode worker loads its bitmap from the tile source
 * (loadBitmap); the render thread then uploads it. A tile asks once for its decode
 * (isPendingRecycle) until it is reset.
 */
class LoadTask extends RenderTask {
    private static final int IDLE = 0;
    private static final int STARTED = 1;
    private static final int DECODED = 2;
    private static final int FAILED = 3;
    private static final int DISCARDED = 4;

    private final TileImageView view;
    private volatile int state;
    private boolean pendingRecycle;
    int tileX;
    int tileY;
    int level;

    LoadTask(TileImageView view, int x, int y, int level) {
        this.view = view;
        init(x, y, level);
    }

    void init(int x, int y, int level) {
        tileX = x;
        tileY = y;
        this.level = level;
        state = IDLE;
        pendingRecycle = true;
    }

    @Override
    public void reset() {
        super.reset();
        state = IDLE;
        pendingRecycle = true;
    }

    boolean loadBitmap() {
        int border = TileImageView.SCREEN_HEIGHT;
        Bitmap decoded = view.mTileSource == null ? null : view.mTileSource.getTileBitmap(
                tileX, tileY, level, TileImageView.TILE_SIZE, border, view.mBitmapPool);
        bitmap = decoded;
        if (decoded != null) setSize(decoded.getWidth(), decoded.getHeight());
        return decoded != null;
    }

    /** The parent tile at the next level, which covers this one; null at the top level. */
    LoadTask getParent() {
        if (level + 1 >= view.mLevelCount) return null;
        int size = TileImageView.TILE_SIZE << (level + 1);
        return view.getActiveTile(tileX / size * size, tileY / size * size, level + 1);
    }

    boolean isTextureReady(GLCanvas canvas) {
        return isReadyFor(canvas);
    }

    boolean isReadyToDraw() {
        return needsUpload();
    }

    void draw(GLCanvas canvas) {
        prepare(canvas);
    }

    float getAlpha() {
        return 1f;
    }

    void prepareUpload() {
        setStateLoaded();
    }

    boolean isIdle() {
        return state == IDLE;
    }

    boolean isInProgress() {
        return state == STARTED;
    }

    boolean isDiscarded() {
        return state == DISCARDED;
    }

    void markStarted() {
        state = STARTED;
    }

    void markUploaded() {
        state = DECODED;
    }

    void markFailed() {
        state = FAILED;
    }

    void cancel() {
        state = DISCARDED;
    }

    void discard() {
        state = DISCARDED;
        invalidateContent();
    }

    void free() {
        recycle();
    }

    boolean isPendingRecycle() {
        return pendingRecycle;
    }

    void clearPendingRecycle() {
        pendingRecycle = false;
    }

    @Override
    public int getTileWidth() {
        return TileImageView.SCREEN_WIDTH;
    }

    @Override
    public int getTileHeight() {
        return TileImageView.SCREEN_WIDTH;
    }

    @Override
    protected Bitmap decodeBitmap() {
        return null;
    }

    @Override
    protected void releaseBitmap(Bitmap bitmap) {
        if (view.mRecycleSource) view.mBitmapPool.returnBitmap(bitmap);
    }
}
