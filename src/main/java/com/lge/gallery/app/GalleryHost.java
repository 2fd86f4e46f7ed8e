/*
 * Declares what a host exposes to its pages: the shared services inherited from ServiceProvider,
 * plus the action bar, state manager, GL root and image processor. Its StateManager is the
 * com.lge.gallery.appbase type, not com.lge.gallery.state.StateManager.
 */
package com.lge.gallery.app;

import android.app.Activity;

import com.lge.gallery.pagestate.ActionBarHelper;
import com.lge.gallery.pagestate.DeviceUtils;
import com.lge.gallery.appbase.StateManager;
import com.lge.gallery.ui.TileScheduler;
import com.lge.gallery.ui.sharpen.ImageProcessor;

public interface GalleryHost extends ServiceProvider {
    ImageProcessor getImageProcessor();

    ActionBarHelper getGalleryActionBar();

    DeviceUtils getTalkBackHelper();

    AppServices getGalleryApplication();

    TileScheduler getGLRoot();

    StateManager getStateManager();

    Activity getActivity();
}
