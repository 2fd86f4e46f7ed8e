/*
 * Keeps a GL canvas's bookkeeping without drawing any geometry: a translation offset, an alpha and
 * a save stack of both, the frame's timestamp, and a draw count that setTimestamp resets each
 * frame. Fills and frames always add one to the count; texture draws first prepare the texture
 * against this canvas and add one only when prepare returns true. clearBuffer and setViewportSize
 * are the only calls that reach GL, and the viewport size they store feeds the visibility test.
 */
package com.lge.gallery.ui;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.lge.gallery.texture.CanvasTexture;
import com.lge.gallery.texture.GLCanvas;
import com.lge.gallery.texture.RenderState;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the GL canvas that the GL root draws its views with (the renderer is not rebuilt):
 * it keeps the canvas state the views rely on (translation, alpha, save/restore, the frame's
 * time and draw count), clears the surface and uploads the textures it is asked to draw, but
 * draws no geometry.
 */
class StateCanvas implements GLCanvas {
    private final ArrayList<float[]> stack = new ArrayList<float[]>();
    private float offsetX;
    private float offsetY;
    private float alpha = 1f;
    private long timestamp;
    private int drawCount;
    private int width;
    private int height;

    @Override
    public GL11 getGL() {
        // Callers asking for the GL11 object get null.
        return null;
    }

    @Override
    public void clearBuffer() {
        // Clears the colour buffer to opaque black.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void setViewportSize(int width, int height) {
        // Kept for isRegionVisible; until the first call both are zero, so no region counts as
        // visible.
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public boolean isRegionVisible(int x, int y, int w, int h) {
        // With offset (100, 0) and width 480, a region at x 400, w 50 starts at 500, which is not
        // below 480, so it is not visible.
        float left = x + offsetX;
        float top = y + offsetY;
        return left < width && top < height && left + w > 0 && top + h > 0;
    }

    @Override
    public void translate(float x, float y) {
        offsetX += x;
        offsetY += y;
    }

    @Override
    public void translate(float x, float y, float z) {
        translate(x, y);
    }

    /**
     * Scale, rotation and matrices are not tracked, so isRegionVisible sees only the translation.
     */
    @Override
    public void scale(float sx, float sy, float sz) {
    }

    @Override
    public void rotate(float angle, float x, float y, float z) {
    }

    @Override
    public void multiplyMatrix(float[] matrix, int offset) {
    }

    @Override
    public void setTimestamp(long timestamp) {
        // A new frame starts its draw count from zero.
        this.timestamp = timestamp;
        drawCount = 0;
    }

    @Override
    public int getDrawCount() {
        return drawCount;
    }

    @Override
    public void setBlendMode(int mode) {
    }

    @Override
    public int readPixel(int index) {
        // No pixels are read back; the result is always 0.
        return 0;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getAnimationTime() {
        // Comes from AnimationTime, not from the timestamp set above.
        return AnimationTime.get();
    }

    @Override
    public void fillRectWithState(float x1, float y1, float x2, float y2, RenderState state) {
        // Counted as a draw although nothing reaches the surface.
        drawCount++;
    }

    @Override
    public void flush() {
    }

    @Override
    public void fillRect(float x1, float y1, float x2, float y2, RenderState state) {
        drawCount++;
    }

    @Override
    public void fillRectWithColor(float x1, float y1, float x2, float y2, int color) {
        drawCount++;
    }

    @Override
    public void drawFrame(int x, int y, int w, int h, int color, int thickness, int style) {
        drawCount++;
    }

    /**
     * A null texture or one whose prepare fails adds nothing to the count.
     */
    private void draw(CanvasTexture texture) {
        if (texture != null && texture.prepare(this)) drawCount++;
    }

    @Override
    public void drawTexture(CanvasTexture texture, int x, int y, int w, int h) {
        draw(texture);
    }

    @Override
    public void drawTexture(CanvasTexture texture, int x, int y, int w, int h, float alpha) {
        draw(texture);
    }

    @Override
    public void drawTexture(CanvasTexture texture, RectF from, RectF to) {
        draw(texture);
    }

    @Override
    public void drawTexture(CanvasTexture texture, RectF from, RectF to, float alpha) {
        draw(texture);
    }

    @Override
    public void drawTextureClipped(CanvasTexture texture, int x, int y, int w, int h) {
        draw(texture);
    }

    @Override
    public void drawTextureClipped(CanvasTexture texture, int x, int y, int w, int h, float scale) {
        draw(texture);
    }

    @Override
    public void drawMesh(CanvasTexture tex, int x, int y, int xyBuffer, int uvBuffer,
            int indexBuffer, int indexCount) {
        draw(tex);
    }

    @Override
    public void drawTextureRect(CanvasTexture tex, int mode, float alpha, int x, int y,
            int w, int h, int srcWidth, int srcHeight) {
        draw(tex);
    }

    @Override
    public void drawTextureRect(CanvasTexture tex, float[] colorMatrix, int x, int y, int w,
            int h, int matrixOffset) {
        draw(tex);
    }

    @Override
    public void drawTextureFaded(CanvasTexture tex, int x, int y, int w, int h, float alpha) {
        draw(tex);
    }

    @Override
    public void drawTextureTinted(CanvasTexture tex, int a, float alphaRatio, int fullWidth,
            int colorRatio, int totalColorBand, int toColorBandCount) {
        draw(tex);
    }

    @Override
    public void drawMixedTextures(CanvasTexture tex1, CanvasTexture tex2, float ratio, int x,
            int y, int cw, int ch) {
        // Each of the two textures is prepared and counted on its own, so one call adds up to two.
        draw(tex1);
        draw(tex2);
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void multiplyAlpha(float alpha) {
        // Compounds until restore: 0.5 twice gives 0.25.
        this.alpha *= alpha;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setColor(float r, float g, float b) {
    }

    @Override
    public void setFlags(int flags) {
    }

    @Override
    public void save() {
        save(SAVE_ALL);
    }

    @Override
    public void save(int saveFlags) {
        // Every save stores the offset and alpha, whatever the flags.
        stack.add(new float[] {offsetX, offsetY, alpha});
    }

    @Override
    public void restore() {
        // A restore without a matching save is ignored.
        if (stack.isEmpty()) return;
        float[] s = stack.remove(stack.size() - 1);
        offsetX = s[0];
        offsetY = s[1];
        alpha = s[2];
    }

    @Override
    public void setDepthTest(boolean test) {
    }

    @Override
    public boolean isTextureReady(CanvasTexture t) {
        // Readiness is checked by preparing the texture here, so the call may upload it.
        return t != null && t.prepare(this);
    }

    @Override
    public CanvasTexture findTextureAt(int x1, int y1, int x2, int y2) {
        // No texture is ever found; the result is always null.
        return null;
    }
}
