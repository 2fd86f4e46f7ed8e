/*
 * Handler that finishes bitmap loads on its own thread: each message must have what 0 and carry
 * the ItemBitmapTask whose bitmap goes into ContentSource; ScopedHandler receives the resume and
 * pause listener.
 */
package com.lge.gallery.rc.ui.album;

import android.os.Message;

import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.loader.ScopedHandler;
import com.lge.gallery.pagestate.ResumePauseListener;

class WindowHandler extends ScopedHandler {
    final ContentSource contentSource;

    WindowHandler(ContentSource contentSource, ResumePauseListener resumePauseListener) {
        super(resumePauseListener);
        this.contentSource = contentSource;
    }

    @Override
    public void handleMessage(Message message) {
        GalleryUtils.checkArgument(message.what == 0);
        ((ItemBitmapTask) message.obj).deliverBitmap();
    }
}
