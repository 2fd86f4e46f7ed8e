package com.lge.cam.module;

import android.content.Context;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.cache.ImageCacheSource;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.rc.app.GalleryApplication;
import com.lge.gallery.util.ImageLoader;
import com.lge.octopus.module.OctopusApplication;
import com.lge.octopus.policy.IPolicy;

import java.util.Collection;
import java.util.Collections;

/**
 * The process's Application: gives the connection framework the shell's policies
 * (AppDevicePolicy, ModulePolicy), runs the shell's start-up, and serves the gallery's
 * application services through the gallery's own application, which it hands itself to.
 */
public class HostApplication extends OctopusApplication implements AppServices {

    private final ManagerApplication manager = new DefaultManagerApplication(this, Collections.<IPolicy>emptyList());

    private final GalleryApplication gallery = new GalleryApplication();

    @Override
    public Collection<IPolicy> getPolicies() {
        return manager.getPolicies();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the first activity resumes, so leaving the app is noticed.
        BackgroundDetector.initialize(this);
        manager.onCreate();
        gallery.setDelegate(this);
    }

    @Override
    public ImageCacheSource getImageCacheService() {
        return gallery.getImageCacheService();
    }

    @Override
    public DataManager getDataManager() {
        return gallery.getDataManager();
    }

    @Override
    public ImageLoader getThreadPool() {
        return gallery.getThreadPool();
    }

    @Override
    public Context getAndroidContext() {
        return gallery.getAndroidContext();
    }
}
