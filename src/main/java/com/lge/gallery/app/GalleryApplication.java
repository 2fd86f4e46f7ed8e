/*
 * Holds process-wide services that are each built lazily on first request: the data manager, the
 * image cache and the ImageLoader. Access is synchronized, so each is created once. mApplication
 * is normally this object, but onCreate(Application) can point it at another Application. The
 * Context, ContentResolver, Looper and Resources overrides then forward to that one. Subclasses
 * list the media sources that getDataManager registers when it is first built.
 */
package com.lge.gallery.app;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.DataSourceManager;
import com.lge.gallery.data.cache.FacadeImageCacheService;
import com.lge.gallery.data.cache.ImageCacheService;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaSource;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.ImageLoader;

import java.util.ArrayList;

public abstract class GalleryApplication extends Application implements AppServices {

    private DataManager mDataManager;
    /**
     * Initialized to this, so the overrides below fall back to super until onCreate(Application)
     * swaps in another Application.
     */
    private Application mApplication = this;
    private ImageCacheService mImageCacheService;
    private ImageLoader mThreadPool;

    @Override
    public void onCreate() {
        super.onCreate();
        GalleryUtils.initialize(this);
        mApplication = this;

    }

    /**
     * Delegation entry point. It does not call super.onCreate. It must run before the first
     * getDataManager or getImageCacheService call, because those capture mApplication or
     * getAndroidContext at creation.
     */
    public void onCreate(Application context){
        GalleryUtils.initialize(context);
        mApplication = context;
    }

    protected abstract ArrayList<MediaSource> generateSupportedMediaSource();

    @Override
    public final synchronized DataManager getDataManager() {
        if (mDataManager == null) {
            mDataManager = new DataManager(mApplication);
            // Runs only on the first call, so media sources are registered once per DataManager.
            DataSourceManager.initializeDataSource(this, mDataManager, generateSupportedMediaSource());
        }
        return mDataManager;
    }

    @Override
    public synchronized ImageLoader getThreadPool() {
        if (mThreadPool == null) {
            mThreadPool = new ImageLoader();
        }
        return mThreadPool;
    }

    @Override
    public synchronized ImageCacheService getImageCacheService() {
        if (mImageCacheService == null) {
            mImageCacheService = new FacadeImageCacheService(getAndroidContext());
        }
        return mImageCacheService;
    }

    @Override
    public Context getAndroidContext(){
        // When delegated, returns the other application's application context rather than that
        // Application object itself.
        return (mApplication != this) ? mApplication.getApplicationContext() : this;
    }

    @Override
    public ContentResolver getContentResolver() {
        return (mApplication == this) ?  super.getContentResolver() : mApplication.getContentResolver();
    }

    @Override
    public Looper getMainLooper() {
        return (mApplication == this) ? super.getMainLooper() : mApplication.getMainLooper();
    }

    @Override
    public Resources getResources() {
        return (mApplication == this) ? super.getResources() : mApplication.getResources();
    }
}
