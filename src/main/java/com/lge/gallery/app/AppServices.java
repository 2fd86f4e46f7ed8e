/*
 * Declares the application-wide services: Android context, content resolver, resources and main
 * looper, plus the data manager, the image cache and the ImageLoader returned by getThreadPool. It
 * has the same seven methods as ServiceProvider but does not extend it.
 */
package com.lge.gallery.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.lge.gallery.data.cache.ImageCacheSource;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.util.ImageLoader;

public interface AppServices {
    ImageCacheSource getImageCacheService();

    DataManager getDataManager();

    ImageLoader getThreadPool();

    Context getAndroidContext();

    ContentResolver getContentResolver();

    Looper getMainLooper();

    Resources getResources();
}
