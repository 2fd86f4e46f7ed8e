/*
 * Forwards GIF stream decoding to NativeGifMovie and returns its GifPlay.
 */
package com.lge.gallery.sys;

import java.io.InputStream;

public class GifMovie {
    public static GifPlay decodeStream(InputStream is) {
        return NativeGifMovie.decodeStream(is);
    }
}
