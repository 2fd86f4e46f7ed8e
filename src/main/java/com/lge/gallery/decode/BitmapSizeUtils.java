/*
 * Reads an image's pixel dimensions from a file descriptor, a stream or a path by parsing only its
 * header with BitmapFactory. The descriptor and path overloads open a FileInputStream, delegate to
 * the stream overload, and hand the stream to GalleryUtils.closeSilently in a finally block
 * whether or not reading succeeded. Every overload returns a non-null ImageSize and falls back to
 * 0 x 0 on null arguments, an unopenable source, an undecodable image or any exception, so callers
 * test for zero width or height rather than null.
 */
package com.lge.gallery.decode;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lge.gallery.loader.GalleryUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;

public final class BitmapSizeUtils {
    private static final String TAG = "GalleryDecodeUtils";

    public static ImageSize getImageSize(Context ctx, FileDescriptor fd) {
        if (ctx == null || fd == null) return new ImageSize(0, 0);

        FileInputStream is = null;
        try {
            ImageSize size;
            try {
                is = new FileInputStream(fd);
                size = getImageSize(ctx, is);
            } catch(Exception e) {
                Log.w(TAG, "Cannot create inputstream. ", e);
                size = new ImageSize(0, 0);
            }
            return size;
        } finally {
            GalleryUtils.closeSilently(is);
        }
    }
    
    /**
     * Does not close is; the caller keeps ownership of the stream.
     */
    public static ImageSize getImageSize(Context ctx, InputStream is) {
        ImageSize size = null;

        if (ctx != null && is != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Only the header is parsed, so no pixel memory is allocated. On an undecodable stream
            // BitmapFactory leaves outWidth and outHeight at -1, and that is reported as
            // 0 x 0.
            o.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeStream(is, null, o);
                size = (o.outWidth < 0 || o.outHeight < 0)
                        ? new ImageSize(0, 0) : new ImageSize(o.outWidth, o.outHeight);
            } catch (Throwable t) {
                Log.w(TAG, "Unexpected exception during getting image size.", t);
                size = new ImageSize(0, 0);
            }
        } else {
            size = new ImageSize(0, 0);
        }

        return size;
    }

    /**
     * Same as the three-argument overload with forThirdParty set to false.
     */
    public static ImageSize getImageSize(Context ctx, String filePath) {
        return getImageSize(ctx, filePath, false);
    }

    public static ImageSize getImageSize(Context ctx, String filePath, boolean forThirdParty) {
        if (ctx == null || filePath == null) return new ImageSize(0, 0);

        FileInputStream is = null;
        try {
            ImageSize size;
            try {
                is = new FileInputStream(filePath);
                size = is == null ?
                        new ImageSize(0, 0) : getImageSize(ctx, is);

            } catch(Exception e) {
                Log.w(TAG, "Cannot create inputstream. ", e);
                size = new ImageSize(0, 0);
            }
            return size;
        } finally {
            GalleryUtils.closeSilently(is);
        }
    }
}
