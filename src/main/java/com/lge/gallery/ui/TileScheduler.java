package com.lge.gallery.ui;

import com.lge.gallery.pagestate.ResumePauseListener;

/**
 * The root of the GL view tree on a GL surface. It owns the render thread: callers lock it before
 * touching the views, ask for frames and queue idle work (tile uploads) on it. As a
 * ResumePauseListener it is the scope of the GL handlers: resume() locks the render thread and
 * pause() unlocks it around each message. onResume/onPause start and stop the surface.
 */
public interface TileScheduler extends ResumePauseListener {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    void setContentPane(GLView content);

    void requestRender();

    void requestLayoutContentPane();

    void submit(ItemLoader loader);

    void schedule(ItemLoader loader);

    void lockRenderThread();

    void unlockRenderThread();

    int getRenderMode();

    void setRenderMode(int mode);

    void onResume();

    void onPause();
}
