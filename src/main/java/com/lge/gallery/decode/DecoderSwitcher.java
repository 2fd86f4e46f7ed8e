/*
 * A static facade over BitmapFactory: each decode overload forwards its source, padding and
 * options to the matching BitmapFactory call and returns that result, which includes null when the
 * data cannot be decoded. It also offers a pixel-count ceiling check and a file-name suffix test
 * for JPEG names.
 */
package com.lge.gallery.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;

import java.io.FileDescriptor;
import java.io.InputStream;

public class DecoderSwitcher {
    private static final String TAG = "DecoderSwitcher";
    /**
     * Largest width * height that fitsInMemory accepts, 32,000,000 pixels.
     */
    public static final int MAX_PIXEL_COUNT = 32000000;
    public DecoderSwitcher() {
    }

    public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options opts, String filePath) {
        return BitmapFactory.decodeResource(res, id, opts);
    }

    public static Bitmap decodeResource(Resources res, int id, String filePath) {
        return BitmapFactory.decodeResource(res, id);
    }

    public static Bitmap decodeResourceStream(Resources res, TypedValue value, InputStream is, Rect pad, BitmapFactory.Options opts, String filePath) {
        return BitmapFactory.decodeResourceStream(res, value, is, pad, opts);
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts, String filePath) {
        return BitmapFactory.decodeFileDescriptor(fd, outPadding, opts);
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fd, String filePath) {
        return BitmapFactory.decodeFileDescriptor(fd);
    }

    public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts, String filePath) {
        return BitmapFactory.decodeStream(is, outPadding, opts);
    }

    public static Bitmap decodeStream(InputStream is, String filePath) {
        return BitmapFactory.decodeStream(is);
    }

    public static Bitmap decodeFile(String pathName, BitmapFactory.Options opts, String filePath) {
        return BitmapFactory.decodeFile(pathName, opts);
    }

    public static Bitmap decodeFile(String pathName, String filePath) {
        return BitmapFactory.decodeFile(pathName);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts, String filePath) {
        return BitmapFactory.decodeByteArray(data, offset, length, opts);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, String filePath) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    /**
     * The product is computed as a long so large dimensions cannot overflow int; 8000 x 4000 =
     * 32,000,000 passes, while 8000 x 4001 = 32,008,000 fails.
     */
    public static final boolean fitsInMemory(int width, int height) {
        return (long) width * height <= MAX_PIXEL_COUNT;
    }

    /**
     * Suffixes that isSupportedFormat matches against the end of a file name.
     */
    private static String[] SUPPORTED_EXTENSIONS = {
        "jpg", "jpeg"
    };

    /**
     * Matching is by suffix and is case-sensitive, so "photo.jpg" and "a.jpeg" return true but
     * "photo.JPG" returns false; a null or empty name returns false without logging.
     */
    public static boolean isSupportedFormat(String fileName) {
        boolean isSupportedFormat = false;

        if (fileName != null && !fileName.equals("")) {
            for (String ext : SUPPORTED_EXTENSIONS) {
                // The first matching suffix ends the loop, so a name is logged at most once.
                if (fileName.endsWith(ext)) {
                    Log.d(TAG, fileName + "supported");
                    isSupportedFormat = true;
                    break;
                }
            }
        }

        return isSupportedFormat;
    }
}
