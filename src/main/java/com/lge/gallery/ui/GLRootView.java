/*
 * Hosts a GLView tree on a GLSurfaceView and moves work between the UI thread and the GL thread.
 * One ReentrantLock guards the tree and the pending-layout flag: the GL thread holds it while
 * drawing, touch dispatch holds it on the UI thread, and outside callers can hold it through
 * lockRenderThread. Layout requests set a flag that is acted on at once if the view has a width,
 * or later by onLayout or the next frame. Submitted loaders wait in a FIFO queue, and each frame
 * runs at most one of them after drawing.
 */
package com.lge.gallery.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lge.gallery.texture.GLCanvas;

import java.util.ArrayDeque;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL root of the gallery's pages (gl_root_view in the main layout): a GLSurfaceView that
 * holds the content pane (a GLView tree), lays it out to its size, renders it on the GL thread
 * each frame with the views' lock held, runs queued idle work (uploads) after the frame, and
 * hands touch events to the pane on the UI thread under the same lock.
 */
public class GLRootView extends GLSurfaceView implements TileScheduler, GLSurfaceView.Renderer {
    /**
     * Reentrant, so a thread that already holds it can still call requestLayoutContentPane, which
     * locks it again.
     */
    private final ReentrantLock renderLock = new ReentrantLock();
    /**
     * Guarded by its own monitor, not renderLock, so submit never waits for a frame to finish
     * drawing.
     */
    private final ArrayDeque<ItemLoader> idleQueue = new ArrayDeque<ItemLoader>();
    private final GLCanvas canvas = new StateCanvas();
    private GLView contentView;
    /**
     * Stays true until layoutContentPane runs, whether that happens here, in onLayout or at the
     * start of a frame.
     */
    private boolean layoutRequested;

    public GLRootView(Context context) {
        this(context, null);
    }

    public GLRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView needs the client version set before setRenderer, and the render mode set
        // after it.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(TileScheduler.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void setContentPane(GLView content) {
        // Setting the same pane again is a no-op, so its tree is not detached and reattached.
        if (contentView == content) return;
        if (contentView != null) contentView.detachFromRoot();
        contentView = content;
        if (content != null) {
            content.attachToRoot(this);
            requestLayoutContentPane();
        }
    }

    public GLView getContentPane() {
        return contentView;
    }

    @Override
    public void requestLayoutContentPane() {
        renderLock.lock();
        try {
            layoutRequested = true;
            // Before the view has a size the flag simply stays set, and onLayout or the next frame
            // does the layout.
            if (contentView != null && getWidth() > 0) layoutContentPane();
        } finally {
            renderLock.unlock();
        }
        // Called after unlocking, so the frame request never waits on the lock.
        requestRender();
    }

    private void layoutContentPane() {
        // Cleared first, so a layout request made during measure or layout is kept for the next
        // pass.
        layoutRequested = false;
        int w = getWidth();
        int h = getHeight();
        contentView.measure(w, h);
        contentView.layout(0, 0, w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Lays the pane out again when this view's bounds change, or when a request was made
        // before it had a size.
        if (changed || layoutRequested) requestLayoutContentPane();
    }

    @Override
    public void submit(ItemLoader loader) {
        synchronized (idleQueue) {
            idleQueue.addLast(loader);
        }
        requestRender();
    }

    @Override
    public void schedule(ItemLoader loader) {
        // No separate path: scheduled loaders join the same idle queue.
        submit(loader);
    }

    @Override
    public void lockRenderThread() {
        renderLock.lock();
    }

    @Override
    public void unlockRenderThread() {
        renderLock.unlock();
    }

    /** As the GL handlers' scope: a message runs with the views locked. */
    @Override
    public void resume() {
        lockRenderThread();
    }

    @Override
    public void pause() {
        unlockRenderThread();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A disabled view does not consume the event.
        if (!isEnabled()) return false;
        renderLock.lock();
        try {
            // With no pane the event is not consumed.
            return contentView != null && contentView.dispatchTouchEvent(event);
        } finally {
            renderLock.unlock();
        }
    }

    // ---- GL thread ----

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        canvas.setViewportSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The frame time is set once per frame before locking, so every view that reads
        // AnimationTime.get during render sees the same time.
        AnimationTime.update();
        renderLock.lock();
        try {
            canvas.setTimestamp(AnimationTime.get());
            canvas.clearBuffer();
            if (contentView != null) {
                if (layoutRequested) layoutContentPane();
                contentView.render(canvas);
            }
        } finally {
            renderLock.unlock();
        }
        // Idle work runs after the lock is released, so one upload never lengthens the locked
        // drawing section.
        runIdleWork();
    }

    /**
     * Takes one loader per frame and holds the render lock only for its onIdle call. A loader that
     * returns true is queued again at the tail. For example, with [A, B] where A returns true,
     * this frame runs A and leaves [B, A], and while anything is queued another frame is
     * requested.
     */
    private void runIdleWork() {
        ItemLoader loader;
        synchronized (idleQueue) {
            loader = idleQueue.pollFirst();
        }
        if (loader == null) return;
        renderLock.lock();
        boolean again;
        try {
            again = loader.onIdle(canvas, false);
        } finally {
            renderLock.unlock();
        }
        if (again) submit(loader);
        synchronized (idleQueue) {
            if (!idleQueue.isEmpty()) requestRender();
        }
    }
}
