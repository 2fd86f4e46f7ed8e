/*
 * Application subclass that builds the root media sources and hands the application context to the
 * flavor settings, both when a delegate is attached and when the application is created.
 */
package com.lge.gallery.rc.app;

import android.app.Application;

import com.lge.gallery.data.core.MediaSource;
import com.lge.gallery.data.core.ExternalSource;
import com.lge.gallery.data.core.FilterSource;
import com.lge.gallery.data.local.LocalSource;
import com.lge.gallery.data.osc.OscSource;
import com.lge.gallery.flavor.GalleryFlavor;
import com.lge.gallery.pagestate.BaseGalleryApp;

import java.util.ArrayList;

public class GalleryApplication extends BaseGalleryApp {
    @Override
    public void setDelegate(Application application) {
        super.setDelegate(application);
        GalleryFlavor.setAppContext(application);
    }

    @Override
    protected ArrayList<MediaSource> createRootSets() {
        // Sources are added in a fixed order, local, OSC, external, then filter, and the base
        // class receives the list as built.
        ArrayList<MediaSource> sets = new ArrayList<>();
        sets.add(new LocalSource(this));
        sets.add(new OscSource(this));
        sets.add(new ExternalSource(this));
        sets.add(new FilterSource(this));
        return sets;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set again here with this object, so the flavor has a context whether or not setDelegate
        // ran first.
        GalleryFlavor.setAppContext(this);
    }
}
