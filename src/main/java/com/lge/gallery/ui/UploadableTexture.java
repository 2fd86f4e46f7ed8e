package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.lge.gallery.texture.CanvasTexture;
import com.lge.gallery.texture.GLCanvas;

/**
 * A texture whose pixels come from a bitmap that subclasses decode on demand (decodeBitmap) and
 * take back after the upload (releaseBitmap). prepare uploads the bitmap to a GL texture on the
 * render thread; invalidateContent makes the next prepare upload it again.
 */
public abstract class UploadableTexture extends CanvasTexture {
    private boolean opaque = true;
    private boolean contentValid = true;
    private boolean uploaded = false;
    private boolean bitmapRetained = false;
    protected Bitmap bitmap;

    protected UploadableTexture() {
        super(null, NO_ID, STATE_NONE);
    }

    protected abstract Bitmap decodeBitmap();

    protected abstract void releaseBitmap(Bitmap bitmap);

    public void setOpaque(boolean isOpaque) {
        opaque = isOpaque;
    }

    @Override
    public boolean isOpaque() {
        return opaque;
    }

    /**
     * Keeps the bitmap after the upload, so that it can be uploaded again.
     */
    public void setBitmapRetained(boolean retained) {
        bitmapRetained = retained;
    }

    public boolean isBitmapRetained() {
        return bitmapRetained;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = decodeBitmap();
            if (bitmap != null && width == -1) setSize(bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }

    private void freeBitmap() {
        if (bitmap != null && !bitmapRetained) {
            releaseBitmap(bitmap);
            bitmap = null;
        }
    }

    @Override
    public int getWidth() {
        if (width == -1) getBitmap();
        return width;
    }

    @Override
    public int getHeight() {
        if (width == -1) getBitmap();
        return height;
    }

    public void invalidateContent() {
        if (bitmap != null && !bitmapRetained) freeBitmap();
        contentValid = false;
    }

    public boolean isContentValid() {
        return uploaded && contentValid;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    /**
     * Uploads the bitmap (or the changed content) to the GL texture bound to this canvas.
     */
    @Override
    public boolean prepare(GLCanvas canvas) {
        if (uploaded && contentValid) return true;
        Bitmap b = getBitmap();
        if (b == null) return false;
        try {
            if (!uploaded) {
                int[] ids = new int[1];
                GLES20.glGenTextures(1, ids, 0);
                textureId = ids[0];
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, b, 0);
        } finally {
            freeBitmap();
        }
        setCanvasRef(canvas);
        state = STATE_LOADED;
        uploaded = true;
        contentValid = true;
        return true;
    }

    @Override
    public void recycle() {
        super.recycle();
        if (bitmap != null) {
            bitmapRetained = false;
            freeBitmap();
        }
        uploaded = false;
    }
}
