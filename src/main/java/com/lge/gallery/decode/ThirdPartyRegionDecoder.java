/*
 * A RegionDecoder whose constructors all throw IOException, so a caller trying to open a source
 * through it always sees a failed open. The path constructor also logs an error before throwing.
 * The interface methods return fixed values: zero width and height, a null region and not partial.
 * recycle only sets the flag that isRecycled reports.
 */
package com.lge.gallery.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class ThirdPartyRegionDecoder implements RegionDecoder {
    private static final String TAG = "ThirdPartyRegionDecoder";

    /**
     * Starts false and becomes true after recycle; nothing resets it.
     */
    private boolean recycled = false;

    public ThirdPartyRegionDecoder(FileDescriptor fileDescriptor, boolean isShareable)
            throws IOException {
        throw new IOException();
    }

    public ThirdPartyRegionDecoder(InputStream is, boolean isShareable)
            throws IOException {
        throw new IOException();
    }

    public ThirdPartyRegionDecoder(String pathName, boolean isShareable)
                throws IOException {
        Log.e(TAG, "use thirdparty region decoder.");
        throw new IOException();
    }

    public ThirdPartyRegionDecoder(byte[] data, int offset, int length, boolean isShareable)
            throws IOException {
        throw new IOException();
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public Bitmap decodeRegion(Rect rect, BitmapFactory.Options o) {
        return null;
    }

    @Override
    public void recycle() {
        recycled = true;
    }

    @Override
    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public boolean isPartial() {
        return false;
    }
}
