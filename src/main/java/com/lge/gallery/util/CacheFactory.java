package com.lge.gallery.util;

import android.content.Context;
import android.util.Log;

import com.lge.gallery.loader.DiskCache;

import java.io.File;
import java.io.IOException;

/** Opens and deletes the named DiskCaches under the app's cache directory. */
public class CacheFactory {
    private static final String TAG = "CacheFactory";

    private static File dirFor(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /** The cache of this name, or null when its directory cannot be made. */
    public static DiskCache create(Context context, String name, int maxEntries, int maxBytes,
            int version) {
        try {
            return new DiskCache(dirFor(context, name), maxEntries, maxBytes, version);
        } catch (IOException e) {
            Log.e(TAG, "cannot open cache " + name, e);
            return null;
        }
    }

    public static void delete(Context context, String name) {
        File dir = dirFor(context, name);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
