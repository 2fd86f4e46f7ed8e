/*
 * Supplies resource ids, strings, a local album name and a stitching manager through one
 * configuration object. The base class returns placeholder values and a stitching manager that
 * does nothing. getConfiguration tries to load and instantiate the ModuleConfig subclass by
 * reflection; if that fails, it falls back to this base class. The chosen instance is reused on
 * every later call.
 */
package com.lge.gallery.custom;

import android.content.Context;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.stitching.IStitchingManager;
import com.lge.gallery.data.stitching.listener.StitchingListener;
import com.lge.gallery.rc.R;

public class CustomConfig {
    // DRAWABLE
    public static final int DRAWABLE_TAB_DEVICE_NORMAL = 1;
    public static final int DRAWABLE_TAB_DEVICE_FOCUSED = 2;

    // STRING
    public static final int STRING_CONNECT_TO_CAMERA = 1;
    public static final int STRING_DEVICE_TAB_LABEL = 2;
    public static final int STRING_DISCONNECTED_FROM_DEVICE = 3;
    public static final int STRING_INSERT_SD_CARD = 4;
    public static final int STRING_SD_CARD_EJECTED_FROM_DEVICE = 5;
    public static final int STRING_MULTIPLE_DOWNLOAD = 6;
    public static final int STRING_MULTIPLE_DOWNLOAD_PAUSED = 7;
    public static final int STRING_SINGLE_DOWNLOAD = 8;
    public static final int STRING_SINGLE_DOWNLOAD_PAUSED = 9;
    public static final int STRING_MULTIPLE_DELETE = 10;
    public static final int STRING_SINGLE_DELETE = 11;
    public static final int STRING_VIDEO_DOWNLOAD_TOAST = 12;

    private static CustomConfig sInstance;

    public int getDrawableResId(int type) {
        return R.drawable.empty;
    }

    public int getStringResId(int type) {
        return R.string.empty;
    }

    public String getString(Context context, int type) {
        return "";
    }

    public String getLocalStorageAlbumName() {
        return "";
    }

    public IStitchingManager getStitchingManager() {
        // Each call builds a new manager that reports stitching as unsupported while accepting
        // every item. All its other operations do nothing.
        return new IStitchingManager() {

            @Override
            public void setListener(StitchingListener listener) {
            }

            @Override
            public boolean isStitchingSupportedItem(MediaItem item) {
                return true;
            }

            @Override
            public boolean isSupportStitching() {
                return false;
            }

            @Override
            public void startStitching(String uri, Context context) {
            }

            @Override
            public void pauseStitching() {
            }

            @Override
            public void resumeStitching() {
            }

            @Override
            public void release() {
            }

        };

    }

    public static CustomConfig getConfiguration() {
        // The instance is created on the first call only. A subclass that cannot be loaded or
        // instantiated with a no-argument constructor ends in the catch, and the base class is
        // used instead.
        if (sInstance == null) {
            try {
                Class<?> cl = Class.forName("com.lge.gallery.custom.ModuleConfig");
                sInstance = (CustomConfig) cl.newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                sInstance = new CustomConfig();
            }
        }
        return sInstance;
    }
}
