/*
 * Declares the same seven service getters as AppServices without extending it. GalleryHost extends
 * this interface, so a host answers these calls itself as well as through getGalleryApplication.
 */
package com.lge.gallery.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.lge.gallery.data.cache.ImageCacheSource;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.util.ImageLoader;

public interface ServiceProvider {
    Context getAndroidContext();

    ContentResolver getContentResolver();

    DataManager getDataManager();

    ImageCacheSource getImageCacheService();

    Looper getMainLooper();

    Resources getResources();

    ImageLoader getThreadPool();
}
