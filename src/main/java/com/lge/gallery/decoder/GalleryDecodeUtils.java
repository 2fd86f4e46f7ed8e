package com.lge.gallery.decoder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lge.gallery.loader.GalleryUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Stateless size helpers. Every public path returns a non-null Size, using 0x0 when the input is
 * missing or cannot be opened.
 */
public final class GalleryDecodeUtils {
    private static final String TAG = "GalleryDecodeUtils";
    /**
     * Simple class to wrap the picture size.
     * 
     */
    public static final class Size {
        /**
         * Set once at construction and never changed.
         */
        public final int width;
        public final int height;
        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
    /**
     * Get the image size from the file.  
     * 
     * <ul>If parameters are null or the stream can not be opened, a size of 0x0 is returned.</ul>
     * 
     * @param context
     * @param imagePath
     * @param isDefaultForInvalid not used
     * @return
     */
    public static Size getImageBound(Context context, String imagePath, boolean isDefaultForInvalid){
        Size size = null;
        if (context != null && imagePath != null){
            InputStream is = null;
            try {
                try {
                    is = new FileInputStream(imagePath);
                } catch (Exception e){
                    Log.w(TAG, "Cannot create inputstream. ", e);
                    // The finally block still runs on this return, with is still null.
                    return new Size(0, 0);
                }
                // Closing happens here in the finally block, so the InputStream overload must not
                // rely on the stream staying open afterwards.
                size = is == null ? new Size(0, 0) : getImageBound(context, is);
            } finally {
                GalleryUtils.closeSilently(is);
            }
        } else {
            size = new Size(0, 0);
        }
        return size;
    }
    /**
     * Overload of {@link #getImageBound(Context, String, boolean)}.
     * 
     * @param context
     * @param imagePath
     * @return
     */
    public static Size getImageBound(Context context, String imagePath){
        return getImageBound(context, imagePath, false);
    }
    
    /**
     * Get the image size from a FileDescriptor.
     * 
     * @param context
     * @param fd
     * @return
     */
    public static Size getImageBound(Context context, FileDescriptor fd){
        Size size = null;
        if (context != null && fd != null){
            InputStream is = null;
            try {
                try {
                    is = new FileInputStream(fd);
                } catch (Exception e){
                    Log.w(TAG, "Cannot create inputstream. ", e);
                    return new Size(0, 0);
                }
                // The stream is closed once the size is read, even though the descriptor came from
                // the caller.
                size = getImageBound(context, is);
            } finally {
                GalleryUtils.closeSilently(is);
            }
        } else {
            size = new Size(0, 0);
        }
        return size;
    }
    /**
     * This will decode the bounds of the inputstream and return its width and height<br>
     * <ul>If parameters are null or decoding throws, a size of 0x0 is returned.</ul>
     * 
     * @param context
     * @param is
     * @return
     */
    public static Size getImageBound(Context context, InputStream is) {
        Size size = null;
        if (context != null && is != null){
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the header is parsed and no pixels are allocated. If the header cannot be
            // decoded, BitmapFactory reports -1 for width and height, so an unreadable image can
            // yield -1x-1 rather than 0x0.
            opts.inJustDecodeBounds = true;
            try {
                // This consumes bytes from the caller's stream, so its position moves. The stream
                // is left open here.
                BitmapFactory.decodeStream(is, null, opts);
                size = new Size(opts.outWidth, opts.outHeight);
            } catch (Throwable e){
                /*
                 * Any error thrown while decoding (including OOM) is reported as a 0x0 size.
                 */
                Log.w(TAG, "Unexpected exception during getting image size.", e);
                size = new Size(0, 0);
            }
        } else {
            size = new Size(0, 0);
        }
        return size;
    }
}
