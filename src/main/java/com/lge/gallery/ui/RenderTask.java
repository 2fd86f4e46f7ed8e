package com.lge.gallery.ui;

import com.lge.gallery.texture.GLCanvas;

/**
 * A tile texture that is decoded off the render thread and then uploaded on it (ItemFiller).
 * A worker decodes it and marks it loaded (pending upload); decodeBitmap hands the bitmap to the
 * upload and marks it decoded; recycle cancels it.
 */
public abstract class RenderTask extends UploadableTexture {
    private static final int TASK_IDLE = 0;
    private static final int TASK_LOADED = 1;
    private static final int TASK_DECODED = 2;
    private static final int TASK_CANCELLED = 3;

    private volatile int taskState = TASK_IDLE;

    public abstract int getTileWidth();

    public abstract int getTileHeight();

    protected void setStateLoaded() {
        taskState = TASK_LOADED;
    }

    protected boolean isStateLoaded() {
        return taskState == TASK_LOADED;
    }

    protected void setStateDecoded() {
        taskState = TASK_DECODED;
    }

    /**
     * Loaded and waiting for its upload.
     */
    public boolean isPending() {
        return taskState == TASK_LOADED;
    }

    public boolean needsUpload() {
        return taskState == TASK_LOADED;
    }

    public boolean isComplete() {
        return taskState == TASK_DECODED && isContentValid();
    }

    public boolean isCancelled() {
        return taskState == TASK_CANCELLED;
    }

    public boolean isReadyFor(GLCanvas canvas) {
        return isContentValid() && canvasRef != null && canvasRef.get() == canvas;
    }

    /**
     * Draws the freshly uploaded texture once, so that the upload takes effect on this canvas.
     */
    public void attach(GLCanvas canvas, int x, int y) {
        draw(canvas, x, y);
    }

    public void reset() {
        taskState = TASK_IDLE;
        invalidateContent();
    }

    public void reuse() {
        taskState = TASK_IDLE;
    }

    @Override
    public void recycle() {
        taskState = TASK_CANCELLED;
        super.recycle();
    }
}
