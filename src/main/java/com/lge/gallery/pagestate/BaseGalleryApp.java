/*
 * Creates application-wide services on first use and caches them: the data manager, the image
 * loader pool and the image cache. It also sends context, resources, content resolver and main
 * looper either to itself or to a delegate Application. Each service getter is synchronized,
 * builds its object on the first call and returns that same instance afterwards. The data manager
 * is seeded once with the sets from the abstract createRootSets. onCreate sets the delegate back
 * to this, so a delegate only takes effect when setDelegate is called after onCreate.
 */
package com.lge.gallery.pagestate;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import java.util.ArrayList;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.DataUtils;
import com.lge.gallery.data.cache.ImageCacheManager;
import com.lge.gallery.data.cache.ImageCacheSource;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaSource;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.ImageLoader;

/**
 * @brief 갤러리 설정의 시작이 모이는 곳.
 */
public abstract class BaseGalleryApp extends Application
        implements AppServices {

    /**
     * @brief 미디어관리 계층.
     */
    private DataManager mediaManager;

    /**
     * @brief 스레드 관리.
     */
    private ImageLoader taskPool;

    /**
     * @brief 데이터를 가져오기 위한 캐싱 서비스.
     */
    private ImageCacheSource dataAccessor;

    /**
     * @brief 애플리케이션 위임 대상.
     */
    private Application delegate = this;

    @Override
    public final synchronized DataManager getDataManager() {
        // The DataManager is built with whatever delegate is current at the first call, and the
        // root sets are added only then, so a later setDelegate does not change the manager.
        if (mediaManager == null) {
            mediaManager = new DataManager(delegate);
            DataUtils.addItemsOrPlaceholder(this, mediaManager, createRootSets());
        }
        return mediaManager;
    }

    public void setDelegate(Application delegate) {
        // GalleryUtils is initialized with the new delegate before it is stored; onCreate
        // initializes it with this and resets the delegate.
        GalleryUtils.initialize(delegate);
        this.delegate = delegate;
    }

    /**
     * @brief 루트 세트를 준비합니다.
     * @return 준비된 루트 세트.
     */
    abstract protected ArrayList<MediaSource> createRootSets();

    @Override
    public synchronized ImageLoader getThreadPool() {
        if (taskPool == null) {
            taskPool = new ImageLoader();
        }
        return taskPool;
    }

    @Override
    public synchronized ImageCacheSource getImageCacheService() {
        if (dataAccessor == null) {
            // Built with getAndroidContext, so once a delegate is set it uses the delegate's
            // application context.
            dataAccessor = new ImageCacheManager(getAndroidContext());
        }
        return dataAccessor;
    }

    @Override
    public Context getAndroidContext() {
        // With no delegate this application is its own context; otherwise the delegate's
        // application context is returned.
        return (delegate != this) ? delegate.getApplicationContext() : this;
    }

    @Override
    public ContentResolver getContentResolver() {
        return (delegate == this) ? super.getContentResolver()
                : delegate.getContentResolver();

    }

    @Override
    public Looper getMainLooper() {
        return (delegate == this) ? super.getMainLooper() : delegate
                .getMainLooper();
    }

    @Override
    public Resources getResources() {
        return (delegate == this) ? super.getResources() : delegate.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GalleryUtils.initialize(this);
        // Resets the delegate after initialization, which replaces any delegate set earlier.
        this.delegate = this;
    }
}
