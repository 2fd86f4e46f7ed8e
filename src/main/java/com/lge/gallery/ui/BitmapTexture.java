package com.lge.gallery.ui;

import android.graphics.Bitmap;

/**
 * A texture of a bitmap that the caller owns: it is uploaded as it is, and kept for a later upload
 * until the texture is recycled. The (width, height) form only holds a size.
 */
public class BitmapTexture extends UploadableTexture {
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
}
