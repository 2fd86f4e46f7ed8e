/*
 * Lazily creates one shared session from the flavor's createDataSource on the first call,
 * synchronized against concurrent first calls.
 */
package com.lge.gallery.data.session;

import com.lge.gallery.flavor.GalleryFlavor;

public class MediaSessionProvider {
    private static MediaSession2 instance;

    public static synchronized MediaSession2 getInstance() {
        if (instance == null) {
            instance = GalleryFlavor.getInstance().createDataSource();
        }
        return instance;
    }
}
