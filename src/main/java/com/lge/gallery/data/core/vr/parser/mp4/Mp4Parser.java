/*
 * Walks the box structure of an MP4 stream from a content URI, looking for a uuid box whose
 * 16-byte identifier matches VR_UUID, and hands that box's payload to the video XMP helper. Each
 * box header is read as a 4-byte big-endian size and a 4-byte type, with an optional 64-bit size.
 * The scan enters moov and trak boxes by going straight on into their children, and it skips every
 * other box by its remaining length. The first matching box ends the scan; end of stream, an
 * invalid size or any exception yields empty video metadata.
 */
package com.lge.gallery.data.core.vr.parser.mp4;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.data.core.vr.parser.common.SphericalVideoMetadata;
import com.lge.gallery.data.core.vr.parser.common.VideoXmpHelper;
import com.lge.gallery.data.core.vr.parser.common.XmpParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Mp4Parser parses the header of an MP4 container and tries to extract xmp data.
 */
public class Mp4Parser implements XmpParser {
    /**
     * Only MOOV, TRAK and UUID change how the scan proceeds; FTYPE and UNKNOWN are both skipped.
     */
    private enum Box {
        UNKNOWN("Unknown"),
        UUID("UUID"),
        MOOV("MOOV"),
        TRAK("TRAK"),
        FTYPE("FTYP");

        private final String mName;

        Box(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Also serves as the plain header length: 4 size bytes plus 4 type bytes.
     */
    private static final int BYTE_LEN_EXTENDED_SIZE = 8;
    private static final int BOX_SIZE = 4;
    /**
     * Header size values with special meaning: 0 means the box runs to the end of the file, and 1
     * means a 64-bit size follows the type.
     */
    private static final int BOX_END = 0;
    private static final int BOX_HAS_ETENDED_SIZE = 1;
    private static final int PANO_UUID_LEN = 16;

    private static final byte[] BOX_FTYPE = "ftyp".getBytes();
    private static final byte[] BOX_UUID = "uuid".getBytes();
    private static final byte[] BOX_MOOV = "moov".getBytes();
    private static final byte[] BOX_TRAK = "trak".getBytes();
    /**
     * Compared byte for byte by isXmp with the 16 bytes that follow a uuid box header.
     */
    private static final byte[] VR_UUID = {(byte) 0xFF, (byte) 0xCC, (byte) 0x82, (byte) 0x63,
            (byte) 0xF8, (byte) 0x55, (byte) 0x4A, (byte) 0x93, (byte) 0x88, (byte) 0x14,
            (byte) 0x58, (byte) 0x7A, (byte) 0x02, (byte) 0x52, (byte) 0x1F, (byte) 0xDD};
    private final static boolean DEBUG = false;
    private static final String TAG = "Mp4Parser";

    @Override
    public SphericalMetadata extract(Context context, Uri uri) {
        DataInputStream in = null;

        try {
            in = new DataInputStream(new BufferedInputStream(
                    context.getContentResolver().openInputStream(uri)));
            // Reused for the size field and then for the type field of each header.
            byte[] boxLenByteArray = new byte[BOX_SIZE];
            while (true) {
                // A single-byte probe separates a clean end of stream at a box boundary, which
                // ends the loop, from a truncated header, which makes readFully throw.
                if (in.read(boxLenByteArray, 0, 1) <= 0) {
                    break;
                }
                in.readFully(boxLenByteArray, 1, BOX_SIZE - 1);
                boolean hasExtendedBoxLength = false;
                // For example, bytes 00 00 00 18 give a size of 24.
                long boxSize = byteArrayToUnsignedLong(boxLenByteArray);
                in.readFully(boxLenByteArray);
                Box boxType = getBoxType(boxLenByteArray);

                // If the (box) size integer is 1, the box size is a 64-bit integer
                if (boxSize == BOX_HAS_ETENDED_SIZE) {
                    hasExtendedBoxLength = true;
                    byte[] extendedBoxLenByteArray = new byte[BYTE_LEN_EXTENDED_SIZE];
                    Log.w(TAG, "We cannot handle this type.");
                    in.readFully(extendedBoxLenByteArray);
                    // The 64-bit size covers the whole box, including the 16-byte header.
                    boxSize = byteArrayToUnsignedLong(extendedBoxLenByteArray);
                } else if (boxSize == BOX_END) {
                    Log.w(TAG, "Current box stretched to the end of the file.");
                }

                // 8 for a normal header, 16 when the 64-bit size was read.
                long headerSize = BYTE_LEN_EXTENDED_SIZE
                        + ((hasExtendedBoxLength) ? BYTE_LEN_EXTENDED_SIZE : 0);

                // The header is already consumed, so the next pass reads the first child box;
                // nested boxes are walked as one flat sequence.
                if (boxType == Box.MOOV || boxType == Box.TRAK) {
                    // Descend into MOOV and TRAK
                } else if (boxType == Box.UUID) {
                    byte[] uuidByteArray = new byte[PANO_UUID_LEN];
                    in.readFully(uuidByteArray);
                    // The box size also covers the header and the identifier: a 1000-byte box with
                    // an 8-byte header leaves 976 payload bytes.
                    long payloadLength = boxSize - headerSize - PANO_UUID_LEN;
                    // The upper bound keeps the int cast below within int range.
                    if (payloadLength < 0
                            || payloadLength > Integer.MAX_VALUE - headerSize - PANO_UUID_LEN) {
                        Log.w(TAG, "Invalid box size.");
                        break;
                    }
                    if (isXmp(uuidByteArray)) {
                        // readBytes can return fewer bytes than asked if the stream ends early.
                        byte[] payload = readBytes(in, (int) payloadLength);
                        // The buffer holds exactly the payload bytes that were read.
                        byte[] xmpData = Arrays.copyOf(payload, payload.length);
                        // Only the first matching box is used, and nothing after it is read.
                        SphericalMetadata metadata = VideoXmpHelper.readXmpFromBuffer(xmpData);
                        return metadata;
                    } else {
                        // Skip non-spherical UUID
                        Log.d(TAG, "Not spherical uuid");
                        // Skipping the payload leaves the stream at the next box header.
                        int skipped = (int) skipFully(in, payloadLength);
                    }
                } else {
                    // Skip everything else
                    long skipLength = boxSize - headerSize;
                    // A size of 0, or any size smaller than the header, gives a negative length
                    // here and stops the scan.
                    if (skipLength < 0) {
                        Log.w(TAG, "Invalid box size.");
                        break;
                    }
                    long skipped = skipFully(in, skipLength);
                }
            }
        } catch (Exception e) {
            // Malformed or invalid mp4 file found, return empty metadata
            Log.w(TAG, "Exception during Mp4 parsing.", e);
        } finally {
            GalleryUtils.closeSilently(in);
        }

        // Reached on end of stream, on an invalid size or after a caught exception.
        return new SphericalVideoMetadata();
    }

    /**
     * Only the first four bytes are compared, case-sensitively, against the lowercase type names;
     * null or shorter input is UNKNOWN.
     */
    private static Box getBoxType(byte[] boxtypeByteArray) {
        Box boxtype = null;
        if (boxtypeByteArray == null || boxtypeByteArray.length < BOX_SIZE) {
            boxtype = Box.UNKNOWN;
        } else {
            byte[] boxtypeByteArrayActual = new byte[BOX_SIZE];
            System.arraycopy(boxtypeByteArray, 0, boxtypeByteArrayActual, 0, BOX_SIZE);
            boxtype = Arrays.equals(BOX_MOOV, boxtypeByteArrayActual) ? Box.MOOV :
                    Arrays.equals(BOX_TRAK, boxtypeByteArrayActual) ? Box.TRAK :
                            Arrays.equals(BOX_UUID, boxtypeByteArrayActual) ? Box.UUID :
                                    Arrays.equals(BOX_FTYPE, boxtypeByteArrayActual) ? Box.FTYPE :
                                            Box.UNKNOWN;
        }
        return boxtype;
    }

    /**
     * Copies in chunks of at most 4096 bytes until length bytes are read or the stream ends, so
     * the result may be shorter than length; a length of 0 gives an empty array.
     */
    private static byte[] readBytes(DataInputStream in, int length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int remaining = length;
        while (remaining > 0) {
            int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (read <= 0) {
                break;
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Skips length bytes, or up to the end of the stream, and returns the number skipped.
     */
    private static long skipFully(DataInputStream in, long length) throws IOException {
        long remaining = length;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped <= 0) {
                // skip may return 0 without being at the end, so reading one byte tells a stall
                // from the end of the stream.
                if (in.read() < 0) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        return length - remaining;
    }

    /**
     * True only for input of at least 16 bytes whose first 16 bytes equal VR_UUID.
     */
    private static boolean isXmp(byte[] uuidByteArray) {
        boolean isXmp = false;
        if (uuidByteArray != null && uuidByteArray.length >= PANO_UUID_LEN) {
            byte[] uuidByteArrayActual = new byte[PANO_UUID_LEN];
            System.arraycopy(uuidByteArray, 0, uuidByteArrayActual, 0, PANO_UUID_LEN);
            isXmp = Arrays.equals(VR_UUID, uuidByteArrayActual);
        }

        return isXmp;
    }

    /**
     * Converts a byte array to unsigned long integer.
     *
     * @param byteArray to be converted.
     * @return a long value, the value of byteArray.
     */
    private static long byteArrayToUnsignedLong(byte[] byteArray) {
        long value = 0;
        if (byteArray == null) {
            return value;
        }

        // Big-endian: the last array byte gets shift 0, so {0x00, 0x00, 0x01, 0x00} gives 256.
        for (int i = 0; i < byteArray.length; i++) {
            int shift = i * 8;

            // byteArray[byteArray.length - i - 1] is the actual byte of the corresponding index,
            // & 0xFF is to prevent 0xFF -> 0xFFFF...
            long tmpValue = ((long) (byteArray[byteArray.length - i - 1] & 0xFF)) << shift;
            value = value | tmpValue;
        }

        return value;
    }
}
