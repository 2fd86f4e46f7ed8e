/*
 * Hands out image processing managers; createInstance always returns a new EmptyImageProcessor,
 * whatever context is given.
 */
package com.lge.gallery.ui.filter;

import android.content.Context;

public class ImageProcessingFactory {
    private static final String TAG = "ImageProcessingFactory";

    private static final boolean USE_IMAGEPROCESSING = false;

    public static synchronized ImageProcessingManager createInstance(Context c) {
        return new EmptyImageProcessor();
    }
}
