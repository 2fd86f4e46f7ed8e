/*
 * The application supplies the data, cache and thread pool, while the state manager, TalkBack
 * helper and image processor are made on first use. Once started, each lifecycle callback runs the
 * page stack's matching step while holding the GL root's render-thread lock, so page code does not
 * run during a frame. The GL surface is resumed after the pages resume and paused after they
 * pause.
 */
package com.lge.gallery.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.app.StateManagerImpl;
import com.lge.gallery.appbase.StateManager;
import com.lge.gallery.data.cache.ImageCacheSource;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.pagestate.DeviceUtils;
import com.lge.gallery.rc.app.PermissionActivity;
import com.lge.gallery.resources.Ids;
import com.lge.gallery.ui.TileScheduler;
import com.lge.gallery.ui.filter.ImageProcessingFactory;
import com.lge.gallery.ui.sharpen.ImageProcessor;

/**
 * Base of the activities that show pages on the GL surface. It is the pages' GalleryHost: it owns
 * the page stack (StateManagerImpl), finds the GL root in its layout and hands on the
 * application's services. The page stack follows the activity's lifecycle once the storage
 * permission is granted (restoreOrStart).
 */
public abstract class AnimationHost extends PermissionActivity implements GalleryHost {
    protected final DelayedActionTimer lifecycleMonitor = new DelayedActionTimer();

    private StateManager stateManager;
    private TileScheduler glRoot;
    private DeviceUtils talkBackHelper;
    private ImageProcessor imageProcessor;
    /**
     * This is set only in restoreOrStart. Until then, onResume, onPause and onSaveInstanceState
     * leave the page stack alone.
     */
    private boolean started;

    @Override
    public Context getAndroidContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public AppServices getGalleryApplication() {
        // This requires the app's Application class to implement AppServices, or the cast throws.
        return (AppServices) getApplication();
    }

    @Override
    public DataManager getDataManager() {
        return getGalleryApplication().getDataManager();
    }

    @Override
    public ImageCacheSource getImageCacheService() {
        return getGalleryApplication().getImageCacheService();
    }

    @Override
    public ImageLoader getThreadPool() {
        return getGalleryApplication().getThreadPool();
    }

    @Override
    public synchronized StateManager getStateManager() {
        // Synchronized so that two threads asking at once share one StateManagerImpl.
        if (stateManager == null) stateManager = new StateManagerImpl(this);
        return stateManager;
    }

    @Override
    public TileScheduler getGLRoot() {
        return glRoot;
    }

    @Override
    public DeviceUtils getTalkBackHelper() {
        if (talkBackHelper == null) talkBackHelper = new DeviceUtils(this);
        return talkBackHelper;
    }

    @Override
    public ImageProcessor getImageProcessor() {
        if (imageProcessor == null) imageProcessor = ImageProcessingFactory.createInstance(this);
        return imageProcessor;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // glRoot stays null until a layout holding gl_root_view is set. onResume dereferences it
        // once started, so subclasses must call setContentView before that.
        glRoot = (TileScheduler) findViewById(Ids.gl_root_view);
    }

    /**
     * Called once the permission is granted; subclasses restore or start their pages after this.
     */
    protected void restoreOrStart() {
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume that finds the permissions granted starts the pages. Without them,
        // nothing is resumed until a later resume finds them.
        if (!started && hasPermissions()) restoreOrStart();
        if (!started) return;
        glRoot.lockRenderThread();
        try {
            getStateManager().resume();
        } finally {
            glRoot.unlockRenderThread();
        }
        // The surface resumes only after the pages have resumed, so its first frames draw resumed
        // pages.
        glRoot.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!started) return;
        glRoot.lockRenderThread();
        try {
            getStateManager().pause();
        } finally {
            glRoot.unlockRenderThread();
        }
        glRoot.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (started) {
            glRoot.lockRenderThread();
            try {
                // The framework's save and the page stack's save both run under the lock, so no
                // frame changes view state midway.
                super.onSaveInstanceState(outState);
                getStateManager().saveState(outState);
            } finally {
                glRoot.unlockRenderThread();
            }
        } else {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This checks glRoot, not started, so the stack is destroyed even if restoreOrStart never
        // ran; getStateManager then creates one just to destroy it.
        if (glRoot == null) return;
        glRoot.lockRenderThread();
        try {
            getStateManager().destroy();
        } finally {
            glRoot.unlockRenderThread();
        }
    }
}
