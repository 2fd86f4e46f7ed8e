package com.lge.gallery.ui;

import com.lge.gallery.texture.GLCanvas;

/**
 * Work that the GL root runs on its render thread when it is idle. onIdle returns true to be
 * called again.
 */
public interface ItemLoader {
    boolean onIdle(GLCanvas canvas, boolean isLooping);
}
