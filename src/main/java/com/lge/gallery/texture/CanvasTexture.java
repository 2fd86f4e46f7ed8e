/*
 * Base class for textures drawn onto a GLCanvas. Each instance registers itself in a static
 * WeakHashMap so that releaseAll can detach all textures still in memory at once, and each holds
 * only a weak reference to its canvas. state records whether the texture waits in a canvas queue.
 * recycle, release and finalization all reach detachFromCanvas, which notifies the owning canvas
 * if the texture is queued there, then sets state to loaded and drops the canvas. setSize stores
 * the size along with its power-of-two rounding.
 */
package com.lge.gallery.texture;

import com.lge.gallery.loader.GalleryUtils;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class CanvasTexture implements Texture {
    /**
     * STATE_IN_QUEUE marks a texture waiting in its canvas's queue; the isInQueue checks test for
     * it.
     */
    protected static final int STATE_NONE = -1;
    protected static final int STATE_LOADED = 0;
    protected static final int STATE_IN_QUEUE = 1;

    protected static final int NO_ID = -1;

    /**
     * Keys are held weakly, so registering here does not keep a texture alive; every value is
     * null. Access is synchronized on the map itself.
     */
    private static WeakHashMap<CanvasTexture, Object> ALL_TEXTURES =
            new WeakHashMap<CanvasTexture, Object>();

    /**
     * Filled by setSize; 0 when the matching dimension is not positive.
     */
    private int widthPow2;
    private int heightPow2;

    /**
     * Both stay -1 until setSize is called.
     */
    protected int width = -1;
    protected int height = -1;

    protected WeakReference<GLCanvas> canvasRef = null;
    protected int textureId;
    protected int state;
    private boolean alphaFlag;

    /**
     * Starts with no canvas, texture id 0 and state 0, which equals STATE_LOADED.
     */
    protected CanvasTexture() {
        this(null, 0, 0);
    }

    protected CanvasTexture(GLCanvas canvas, int id, int state) {
        setCanvasRef(canvas);
        textureId = id;
        this.state = state;

        synchronized (ALL_TEXTURES) {
            ALL_TEXTURES.put(this, null);
        }
    }

    public abstract boolean prepare(GLCanvas canvas);
    
    @Override
    public void draw(GLCanvas canvas, int x, int y) {
        canvas.drawTexture(this, x, y, getWidth(), getHeight());
    }

    @Override
    public void draw(GLCanvas canvas, int x, int y, int w, int h) {
        canvas.drawTexture(this, x, y, w, h);
    }

    @Override
    public void draw(GLCanvas canvas, int x, int y, int w, int h,
            float alpha, float fitRatio, float skewRatio) {
    }

    public int getTextureId() {
        return textureId;
    }

    public int[] getBounds() {
        return null;
    }

    public int[] getOffsets() {
        return null;
    }

    @Override
    public int getWidth() {
        return width;
    }
    
    @Override
    public int getHeight() {
        return height;
    }

    public boolean isInQueue() {
        return (state == STATE_IN_QUEUE);
    }

    /**
     * The canvas is compared by identity, and a cleared weak reference counts as not queued.
     */
    public boolean isInQueueFor(GLCanvas canvas) {
        WeakReference<GLCanvas> ref = canvasRef;
        return (state == STATE_IN_QUEUE && ref != null && ref.get() == canvas);
    }

    public int getWidthPow2() {
        return widthPow2;
    }

    public int getHeightPow2() {
        return heightPow2;
    }

    public boolean hasAlpha() {
        return alphaFlag;
    }

    @Override
    protected void finalize() throws Throwable {
        // Marks the current thread so that code reached from recycle can ask isInFinalizer whether
        // it is running during finalization; the mark is cleared before super.finalize.
        IN_FINALIZER.set(CanvasTexture.class);
        recycle();
        IN_FINALIZER.set(null);
        super.finalize();
    }

    public void recycle() {
        detachFromCanvas(); 
    }

    public void release() {
        detachFromCanvas();
    }

    protected void setCanvasRef(GLCanvas canvas) {
        canvasRef = (canvas == null) ? null : new WeakReference<GLCanvas>(canvas);
    }

    protected void setAlphaFlag(boolean alpha) {
        alphaFlag = alpha;
    }

    public void setSize(int w, int h) {
        width = w;
        height = h;

        // Non-positive sizes give 0 without calling nextPowerOf2, so setSize(300, 0) rounds only
        // the width and sets heightPow2 to 0.
        widthPow2 = (w > 0) ? GalleryUtils.nextPowerOf2(w) : 0;
        heightPow2 = (h > 0) ? GalleryUtils.nextPowerOf2(h) : 0;
    }

    private void detachFromCanvas() {
        GLCanvas canvas = (canvasRef == null) ? null : canvasRef.get();
        // The canvas is notified only when this texture is queued for that same canvas; the
        // boolean result is ignored.
        if (canvas != null && isInQueueFor(canvas)) {
            canvas.isTextureReady(this);
        }
        // After detaching, state is STATE_LOADED whatever it was before, including STATE_NONE.
        state = STATE_LOADED;
        setCanvasRef(null);
    }

    public static boolean isInFinalizer() {
        return (IN_FINALIZER.get() != null);
    }

    public static void releaseAll() {
        synchronized (ALL_TEXTURES) {
            // Runs under the same lock as registration in the constructor, so no texture is added
            // while the key set is walked.
            for (CanvasTexture texture : ALL_TEXTURES.keySet()) texture.release();
        }
    }

    /**
     * Holds CanvasTexture.class while finalize runs recycle on this thread, and null otherwise.
     */
    private static ThreadLocal IN_FINALIZER = new ThreadLocal();

    public void drawWithAlpha(GLCanvas canvas, int x, int y, int w, int h, float alpha) {
        canvas.drawTexture(this, x, y, w, h, alpha);
    }
    
    public void drawSlice(GLCanvas canvas, int x, int y, int w, int h, float refX, float refY) {
    }
    
    public boolean tryDraw(GLCanvas canvas, int x, int y, int w, int h,
            float alpha, float ratio, float skewThreshold) {
        return false;
    }
    
    public void drawDimmed(GLCanvas canvas, int x, int y, int w, int h, float value) {
    }

}
