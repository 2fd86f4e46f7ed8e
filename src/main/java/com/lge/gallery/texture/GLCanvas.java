/*
 * A drawing surface contract over OpenGL ES 1.1. It covers the viewport, a current transform
 * matrix, alpha, color and flags that save and restore act on, a frame timestamp, and many ways to
 * draw CanvasTexture instances, meshes and filled rectangles. CanvasTexture uses drawTexture for
 * its draw methods and isTextureReady when it detaches from a canvas it was queued on.
 */
package com.lge.gallery.texture;

import android.graphics.RectF;

import javax.microedition.khronos.opengles.GL11;

public interface GLCanvas {
    /**
     * Bit flags for save(int). Each is a distinct bit so they combine with OR, and SAVE_ALL, -1,
     * has every bit set.
     */
    public static final int SAVE_ALL = -1;
    public static final int SAVE_MATRIX = 1 << 0;
    public static final int SAVE_CLIP    = 1 << 1;
    public static final int SAVE_ALPHA = 1 << 2;

    /**
     * Alpha levels from 0, fully transparent, through 0.5 to 1, fully opaque.
     */
    public static final float TRANSPARENT = 0;
    public static final float HALF_OPAQUE = 0.5f;
    public static final float OPAQUE      = 1.0f;

    public GL11 getGL();
    public void clearBuffer();

    /**
     * Given in pixels.
     */
    public void setViewportSize(int width, int height);

    public boolean isRegionVisible(int x, int y, int width, int height);

    // modify the current transform matrix
    public void translate(float x, float y);

    public void translate(float x, float y, float z);

    public void scale(float sx, float sy, float sz);

    public void rotate(float angle, float x, float y, float z);

    public void multiplyMatrix(float[] mMatrix, int offset);

    // drawing
    public void setTimestamp(long timestamp);
    public int getDrawCount();

    void setBlendMode(int mode);

    public int readPixel(int index);

    public long getTimestamp();

    /** The time of the frame being drawn, which animations advance by. */
    public long getAnimationTime();

    /**
     * Takes the rectangle's two corners as x1, y1 and x2, y2.
     */
    public void fillRectWithState(float x1, float y1, float x2, float y2, RenderState state);

    public void flush();
    
    public void fillRect(float x1, float y1, float x2, float y2, RenderState state);

    public void fillRectWithColor(float x1, float y1, float x2, float y2, int color);

    public void drawFrame(int x, int y, int width, int height, int color, int thickness, int style);

    /**
     * CanvasTexture.draw calls this with the texture's own width and height when no size is given.
     */
    public void drawTexture(
            CanvasTexture texture, int x, int y, int width, int height);
    public void drawTexture(
            CanvasTexture texture, int x, int y, int width, int height,
            float alpha);

    public void drawTexture(
            CanvasTexture texture, RectF from, RectF to);

    public void drawTexture(
            CanvasTexture texture, RectF from, RectF to, float alpha);

    public void drawTextureClipped(CanvasTexture texture,
            int x, int y, int width, int height);

    public void drawTextureClipped(CanvasTexture texture,
            int x, int y, int width, int height, float scale);

    /**
     * The buffer arguments are ints and name GL buffers rather than passing the data itself.
     */
    public void drawMesh(CanvasTexture tex, int x, int y,
            int xyBuffer, int uvBuffer, int indexBuffer, int indexCount);

    public void drawTextureRect(CanvasTexture tex, int mode, float alpha, int x, int y,
            int width, int height, int srcWidth, int srcHeight);

    public void drawTextureRect(CanvasTexture tex, float colorMatrix[],
            int x, int y, int width, int height, int matrixOffset);

    public void drawTextureFaded(CanvasTexture tex, int x, int y, int width, int height,
            float alpha);

    public void drawTextureTinted(CanvasTexture tex, int a, float alphaRatio, int fullWidth,
            int colorRatio, int totalColorBand, int toColorBandCount);

    public void drawMixedTextures(CanvasTexture tex1,
    		CanvasTexture tex2, float ratio, int x, int y, int cw, int ch);

    // states
    public void setAlpha(float alpha);

    /**
     * Scales the current alpha rather than replacing it as setAlpha does.
     */
    public void multiplyAlpha(float alpha);

    public float getAlpha();

    public void setColor(float r, float g, float b);

    public void setFlags(int flags);

    public void save();

    /**
     * saveFlags combines the SAVE_ constants; save() takes no flags.
     */
    public void save(int saveFlags);

    public void restore();

    public void setDepthTest(boolean test);

    /**
     * CanvasTexture.detachFromCanvas calls this for a texture queued on this canvas and ignores
     * the result.
     */
    public boolean isTextureReady(CanvasTexture t);

    public CanvasTexture findTextureAt(int x1, int y1, int x2, int y2);

}
