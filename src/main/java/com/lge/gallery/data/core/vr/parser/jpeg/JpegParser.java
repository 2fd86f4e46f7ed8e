/*
 * Reads a JPEG stream from a content URI segment by segment and returns the spherical metadata
 * from the first segment the XMP helper accepts. extract wraps the scan, turns any IOException
 * into empty image metadata and keeps the result in a field. The scan stops after the
 * start-of-scan segment, since compressed image data follows it.
 */
package com.lge.gallery.data.core.vr.parser.jpeg;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.data.core.vr.parser.common.ImageXmpHelper;
import com.lge.gallery.data.core.vr.parser.common.ShpericalImageMetadata;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.data.core.vr.parser.common.XmpParser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * JpegParser parses a jpeg image header and tries to extract xmp data.
 */
public class JpegParser implements XmpParser {
    /**
     * Last result of extract; replaced on each call.
     */
    private SphericalMetadata mMetadata;

    private static final char MARKER_SOI = (char) 0xFFD8; // Start of image
    private static final char MARKER_SOS = (char) 0xFFDA; // Start of scan

    private static final String TAG = "JpegParser";

    @Override
    public SphericalMetadata extract(Context context, Uri uri) {
        try {
            // A bad signature, a length below 2 or a stream ending mid-segment all arrive here as
            // an IOException.
            mMetadata = readJpegMarkers(context, uri);
        } catch (IOException e) {
            Log.w(TAG, "Exception while reading XMP data");
            mMetadata = new ShpericalImageMetadata();
        }
        return mMetadata;
    }

    private SphericalMetadata readJpegMarkers(Context context, Uri uri) throws IOException {

        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(
                    context.getContentResolver().openInputStream(uri)));
            // readChar reads two bytes big-endian, so a stream starting FF D8 yields 0xFFD8.
            char c = in.readChar();
            if (c != MARKER_SOI) {
                throw new IOException("No jpeg image.");
            }
            boolean is_eof = false;
            char length;
            do {
                // marker->unsigned char[2]
                char marker = in.readChar();

                // length -> unsigned short
                length = in.readChar();
                if (length < 2) {
                    throw new IOException("Invalid marker length.");
                }

                // The length counts its own two bytes: a length of 16 reads 14 payload bytes and
                // leaves the last two buffer bytes zero.
                byte data[] = new byte[length];
                in.readFully(data, 0, length - 2);

                JpegMarker m = new JpegMarker(marker, length, data);
                if (ImageXmpHelper.isXMP(m.getData())) {
                    return ImageXmpHelper.readXmpFromBuffer(m.getData());
                }

                // Checked after the XMP test, so the start-of-scan segment itself is still
                // examined.
                if (marker == MARKER_SOS) {
                    is_eof = true;
                }
            } while (!is_eof);

        } finally {
            GalleryUtils.closeSilently(in);
        }
        // Reached when no segment before SOS carried XMP.
        return new ShpericalImageMetadata();
    }
}
