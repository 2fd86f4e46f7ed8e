/*
 * Per-slot contract the photo view draws through: prepare refreshes from the model before draw,
 * getSize returns the rotation-adjusted size, and state and flags mirror the model's state and
 * item operations.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.texture.GLCanvas;

interface ImageEntry {
    public void prepare();
    public void draw(GLCanvas canvas, Rect centerBound, int direLevel);
    public void setTexture(Viewer viewer);
    public ScrollOffset getSize();
    public void refreshSize();
    public boolean isDisplayed();
    public boolean isRequested();
    public int getState();
    public int getFlags();
    public void markLoaded();
    public Bitmap getBitmap();
    public boolean isChanged();
}
