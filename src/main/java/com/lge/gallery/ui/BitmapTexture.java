package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lge.gallery.render.Viewer;
import com.lge.gallery.texture.GLCanvas;

/**
 * A texture of a bitmap that the caller owns: it is uploaded as it is, and kept for a later upload
 * until the texture is recycled. The (width, height) form only holds a size.
 */
public class BitmapTexture extends UploadableTexture implements Viewer {
    private static final int PLACEHOLDER_COLOR = 0xFF3A3A3A;

    private Bitmap content;
    private boolean recycled;

    public BitmapTexture(Bitmap bitmap) {
        content = bitmap;
        setBitmapRetained(true);
        setSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public BitmapTexture(int width, int height) {
        setSize(width, height);
    }

    @Override
    protected Bitmap decodeBitmap() {
        return content;
    }

    @Override
    protected void releaseBitmap(Bitmap bitmap) {
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void recycle() {
        super.recycle();
        recycled = true;
        content = null;
    }

    /**
     * Combines this texture with a newer viewer of the same item. A placeholder (no bitmap yet)
     * takes the other texture's bitmap and keeps its own size; otherwise the newer viewer wins.
     */
    public Viewer merge(Viewer other) {
        if (other instanceof BitmapTexture && content == null) {
            BitmapTexture texture = (BitmapTexture) other;
            content = texture.content;
            texture.content = null;
            texture.recycle();
            recycled = false;
            setBitmapRetained(true);
            invalidateContent();
            return this;
        }
        recycle();
        return other;
    }

    @Override
    public void drawRegion(GLCanvas canvas, int x, int y, int width, int height) {
        if (content == null) {
            canvas.fillRectWithColor(x, y, width, height, PLACEHOLDER_COLOR);
        } else {
            draw(canvas, x, y, width, height);
        }
    }

    @Override
    public void mapRect(GLCanvas canvas, RectF source, RectF target) {
        if (content != null) canvas.drawTexture(this, source, target);
    }

    @Override
    public void setOffset(int startPos, int currPos) {
    }

    @Override
    public void pause() {
    }

    /** Viewers are handed back by resume(): the bitmap is let go. */
    @Override
    public void resume() {
        recycle();
    }

    @Override
    public int getPageCount() {
        return getHeight();
    }

    @Override
    public int getPageIndex() {
        return getWidth();
    }

    @Override
    public int getDuration() {
        return getHeight();
    }

    @Override
    public int getPosition() {
        return getWidth();
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    /** A still bitmap never animates. */
    public boolean isAnimating() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return content == null;
    }

    @Override
    public boolean isReady() {
        return content != null;
    }

    @Override
    public void seekTo(long position) {
    }
}
