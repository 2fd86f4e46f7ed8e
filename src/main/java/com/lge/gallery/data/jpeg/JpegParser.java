package com.lge.gallery.data.jpeg;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.data.panorama.xmp.ImageMetadata;
import com.lge.gallery.data.panorama.xmp.ImageXmpHelper;
import com.lge.gallery.data.panorama.xmp.MetadataProvider;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.loader.GalleryUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The JpegParser extract metadata from Jpeg files.
 */
public class JpegParser implements MetadataProvider {
    private static final String TAG = "JpegParser";
    private PanoramaMetadata metadata;
    /**
     * Both markers are compared against readChar results, so they are held as unsigned 16-bit
     * chars.
     */
    private static final char SOI_MARKER = 0xFFD8;
    private static final char SOS_MARKER = 0xFFDA;

    /**
     * Extracts the segments from JPEG file.
     *
     * @return the parsed XMP metadata, or empty image metadata if none is found.
     * @throws java.io.IOException if the image is not a JPEG or cannot be read.
     */
    private PanoramaMetadata readXmp(Context c, Uri image) throws IOException {
        DataInputStream reader = null;
        try {
            reader = new DataInputStream(new BufferedInputStream(
                    c.getContentResolver().openInputStream(image)));

            // The first data must be a correct JPEG SOI_MARKER
            if (reader.readChar() != SOI_MARKER) {
                throw new IOException("No jpeg image.");
            }

            /*
             * Look through the segments for one carrying an XMP header.
             */
            while (true) {
                // Each segment starts with a two-byte big-endian marker and a two-byte length, and
                // readChar reads each as an unsigned 16-bit value.
                char marker = reader.readChar();
                char segmentLength = reader.readChar();
                // The length counts its own two bytes, so a value below 2 cannot hold a payload
                // and nothing is read for that segment.
                if (segmentLength < 2) {
                    continue;
                }
                // The buffer is sized to the full length but only length - 2 bytes are read, so
                // its last two bytes stay zero. For example, length 30 reads 28 bytes.
                byte[] segmentData = new byte[segmentLength];

                reader.readFully(segmentData, 0, segmentLength - 2);
                JpegSegment segment = new JpegSegment(marker, segmentLength,
                        segmentData);
                if (ImageXmpHelper.hasXmpHeader(segment.getData())) {
                    return ImageXmpHelper.parseXmp(segment.getData());
                }

                /*
                 * Stop at the SOS marker.
                 */
                if (marker == SOS_MARKER) {
                    break;
                }
            }
        } finally {
            GalleryUtils.closeSilently(reader);
        }

        // Reached only when no segment up to SOS carried an XMP header.
        return new ImageMetadata();
    }

    @Override
    public PanoramaMetadata createMetadata(Context c, Uri image) {
        try {
            // Each call replaces the stored metadata field.
            metadata = readXmp(c, image);
        } catch (IOException e) {
            // Any read failure yields empty image metadata instead of an exception. This includes
            // a non-JPEG start, or end of stream, since EOFException is an IOException.
            Log.w(TAG, "Exception while reading XMP data");
            metadata = new ImageMetadata();
        }
        return metadata;
    }
}
