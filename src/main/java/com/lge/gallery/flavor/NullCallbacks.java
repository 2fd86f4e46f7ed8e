/*
 * Does-nothing MediaSession2 returned by the base flavor's createDataSource: every listener and
 * lifecycle call is ignored, isOpen always reports false and isSupported accepts every item.
 */
package com.lge.gallery.flavor;

import android.content.Context;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.session.MediaSession2;
import com.lge.gallery.data.session.listener.MediaSessionListener;

class NullCallbacks implements MediaSession2 {
    final GalleryFlavor flavor;

    NullCallbacks(GalleryFlavor flavor) {
        this.flavor = flavor;
    }

    @Override
    public void setListener(MediaSessionListener listener) {
    }

    @Override
    public void open(String server, Context context) {
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public boolean isSupported(MediaItem item) {
        return true;
    }

    @Override
    public void close() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

}
