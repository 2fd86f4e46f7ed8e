package com.lge.gallery.data.mp4;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.data.panorama.xmp.MetadataProvider;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.data.panorama.xmp.VideoMetadata;
import com.lge.gallery.data.panorama.xmp.VideoXmpHelper;
import com.lge.gallery.loader.GalleryUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The Mp4Parser extract metadata from MP4 files.
 */

public class Mp4Parser implements MetadataProvider {
    private static final String TAG = "Mp4Parser";
    private static final boolean DEBUG = false;
    private static final byte[] FTYP_TYPE = "ftyp".getBytes();
    private static final byte[] UUID_TYPE = "uuid".getBytes();
    private static final byte[] MOOV_TYPE = "moov".getBytes();
    private static final byte[] TRAK_TYPE = "trak".getBytes();
    /**
     * Sixteen-byte user type that identifies the spherical uuid box. isSphericalUuid compares it
     * byte for byte.
     */
    private static final byte[] SPHERICAL_UUID = { (byte) 0xFF, (byte) 0xCC,
            (byte) 0x82, (byte) 0x63, (byte) 0xF8, (byte) 0x55, (byte) 0x4A,
            (byte) 0x93, (byte) 0x88, (byte) 0x14, (byte) 0x58, (byte) 0x7A,
            (byte) 0x02, (byte) 0x52, (byte) 0x1F, (byte) 0xDD };
    private static final int INT_SIZE = 4;
    private static final int ZERO = 0;
    private static final int ONE = 1;
    private static final int LONG_SIZE = 8;
    private static final int UUID_LENGTH = 16;

    /**
     * It returns the payload size. For different type of atoms, the sizes of
     * payload are different. For uuid atom, the payload size will be minus
     * UUID_LENGTH.
     *
     * @param boxType is uuid or not
     * @param largeSize is large size or not
     * @param boxSize is the size of atom.
     * @return the size of payload
     */
    private long getPayloadSize(BoxType boxType, boolean largeSize, long boxSize) {
        long payloadSize;
        if (boxType != BoxType.UUID) {
            // A plain header is a 4-byte size plus a 4-byte type, so a 100-byte box has 92 payload
            // bytes, and a 64-bit size takes 8 more.
            payloadSize = boxSize - ONE * INT_SIZE * 2 - (largeSize ? LONG_SIZE : ZERO);
        } else {
            // A uuid box also carries a 16-byte user type, so a 100-byte uuid box has 76 payload
            // bytes.
            payloadSize = boxSize - INT_SIZE * 2 - UUID_LENGTH
                    - (largeSize ? LONG_SIZE : ZERO);
        }
        return payloadSize;
    }

    /**
     * It skips input stream only if the number of bytes is available.
     *
     * @param in is an input stream.
     * @param skipBytes will be skipped from an input stream.
     * @return the number of skipped bytes.
     */
    private long skipAvailable(DataInputStream in, long skipBytes) {
        long skipped = 0;
        try {
            // Skipping is limited to what available() reports. When that is 0 or an IOException
            // occurs, 0 is returned and the caller falls back to reading.
            int available = in.available();
            if (available != 0) {
                skipped = in.skip(Math.min(available, skipBytes));
            }
        } catch (IOException e) {
            Log.e(TAG, "skip fail", e);
        }
        return skipped;
    }

    /**
     * Get the box type from a byte array.
     *
     * @param boxName is the name of atom.
     * @return the box type of atom
     */
    private static BoxType getBoxType(byte[] boxName) {
        BoxType boxType = BoxType.UNKNOWN;
        // Only the first four bytes are compared. A null or shorter name maps to UNKNOWN.
        if (boxName != null && boxName.length >= INT_SIZE) {
            byte[] boxArray = new byte[INT_SIZE];
            System.arraycopy(boxName, ZERO, boxArray, ZERO, INT_SIZE);
            if (Arrays.equals(MOOV_TYPE, boxArray)) {
                boxType = BoxType.MOOV;
            } else if (Arrays.equals(TRAK_TYPE, boxArray)) {
                boxType = BoxType.TRAK;
            } else if (Arrays.equals(UUID_TYPE, boxArray)) {
                boxType = BoxType.UUID;
            } else if (Arrays.equals(FTYP_TYPE, boxArray)) {
                boxType = BoxType.FTYPE;
            }
        }
        return boxType;
    }

    /**
     * It skips input stream.
     *
     * @param in is an input stream.
     * @param skipBytes will be skipped from an input stream.
     */
    private void skipFully(DataInputStream in, long skipBytes) {
        long skipTotal = ZERO;
        // Zero or negative skipBytes skips nothing. End of stream ends the loop early.
        while (skipTotal < skipBytes) {
            long toSkip = skipBytes - skipTotal;
            long skipped = skipAvailable(in, toSkip);
            // When skip makes no progress, bytes are read and discarded in chunks of at most 1024.
            if (skipped == 0) {
                byte[] skipBuffer = new byte[1024]; // 1k buffer
                int skipSize = (int) Math.min(toSkip, skipBuffer.length);
                try {
                    skipped = in.read(skipBuffer, ZERO, skipSize);
                    if (skipped == -1) {
                        break; // reach end of file
                    }
                } catch (IOException e) {
                    Log.e(TAG, "read fail", e);
                    break;
                }
            }
            skipTotal += skipped;
        }
    }

    /**
     * It reads up to the given number of payload bytes from the input stream,
     * growing the buffer only as data actually arrives.
     *
     * @param in is an input stream.
     * @param size is the number of bytes announced for the payload.
     * @return the bytes that were read.
     * @throws IOException if the size is negative or the stream cannot be read.
     */
    private static byte[] readPayload(DataInputStream in, long size) throws IOException {
        // A negative size comes from a box smaller than its header, for example size 0, which
        // gives -8.
        if (size < 0) {
            throw new IOException("Invalid payload size: " + size);
        }
        // The output grows only with bytes actually read, so a large announced size allocates
        // nothing up front. A short stream returns fewer bytes than size.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        long remaining = size;
        while (remaining > 0) {
            int count = in.read(buffer, ZERO, (int) Math.min(remaining, buffer.length));
            if (count == -1) {
                break;
            }
            out.write(buffer, ZERO, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * It decides whether the uuid is a spherical uuid or not only if it
     * matches what it looks for.
     *
     * @param uuid is the value of the UUID atom's user type.
     * @return if it is spherical, returns true.
     */
    private static boolean isSphericalUuid(byte[] uuid) {
        boolean isSphericalUuid = false;
        // Only the first 16 bytes are compared. Null or shorter input is never spherical.
        if (uuid != null && uuid.length >= UUID_LENGTH) {
            byte[] uuidByte = new byte[UUID_LENGTH];
            System.arraycopy(uuid, ZERO, uuidByte, ZERO, UUID_LENGTH);

            isSphericalUuid = Arrays.equals(SPHERICAL_UUID, uuidByte);
        }
        return isSphericalUuid;
    }

    /**
     * It will transfer the byte array to Long data type.
     *
     * @param byteData is the byte array of the size of an atom.
     * @return the long value of atom size.
     */
    private static long toLong(byte[] byteData) {
        long data = ZERO;
        if (byteData != null) {
            int byteBit = Byte.SIZE;
            // Transfer data bits from byte to long
            for (int i = 0; i < byteData.length; i++) {
                // Big-endian: the last byte is least significant, so {0, 0, 1, 2} gives 258.
                data |= ((long) (byteData[byteData.length - i - ONE] & 0xFF) << (i * byteBit));
            }
        }

        return data;
    }

    @Override
    public PanoramaMetadata createMetadata(Context c, Uri image) {
        DataInputStream reader = null;
        // Returned unchanged when no spherical uuid box is found before end of stream.
        PanoramaMetadata metadata = new VideoMetadata();
        try {
            // DataInputStream is used to read primitive data from stream.
            reader = new DataInputStream(
                    new BufferedInputStream(c.getContentResolver().openInputStream(image)));
            // Use sizeBuffer to store the size data of atom.
            byte[] sizeBuffer = new byte[INT_SIZE];
            // Reading data one atom by one atom.
            while (reader.read(sizeBuffer, ZERO, ONE) > 0) {
                reader.readFully(sizeBuffer, ONE, INT_SIZE - ONE);
                // The first four bytes of each box are its big-endian size, and the next four are
                // its type.
                long boxSize = toLong(sizeBuffer);
                // Read atom name.
                reader.readFully(sizeBuffer);
                // Decide that the box type of the atom is UNKNOWN, FTYP, UUID,
                // MOOV, or TRAK.
                BoxType boxType = getBoxType(sizeBuffer);
                // For Large Size conditions
                boolean largeSize = false;
                // Size 1 means a 64-bit size follows the type. It replaces boxSize and adds 8
                // bytes to the header in the payload calculation.
                if (boxSize == ONE) {
                    largeSize = true;
                    Log.w(TAG, "We cannot handle this type.");
                    byte[] extSizeBuffer = new byte[LONG_SIZE];
                    reader.readFully(extSizeBuffer);
                    boxSize = toLong(extSizeBuffer);
                } else if (boxSize == ZERO) {
                    // Size 0 is only logged. The payload size then comes out negative, so
                    // skipFully skips nothing, and readPayload throws.
                    Log.w(TAG, "Current box stretched to the end of the file.");
                }
                // For different type of atoms, the sizes of payloads are
                // different.
                long payloadSize = getPayloadSize(boxType, largeSize, boxSize);

                // moov and trak are containers. Only their header is consumed, so the next read is
                // their first child box.
                if (boxType == BoxType.MOOV || boxType == BoxType.TRAK) {
                    continue;
                } else if (boxType == BoxType.UUID) {
                    // The user type follows the header directly and is not counted in payloadSize.
                    byte[] userData = new byte[UUID_LENGTH];
                    reader.readFully(userData);
                    if (isSphericalUuid(userData)) {
                        userData = readPayload(reader, payloadSize);
                        // Parsing stops at the first spherical uuid box, and only its payload
                        // reaches the XMP parser.
                        metadata = VideoXmpHelper.parseXmp(userData);
                        break;
                    } else {
                        Log.d(TAG, "Not spherical uuid");
                        skipFully(reader, payloadSize);
                    }
                } else {
                    skipFully(reader, payloadSize);
                }
            }
        } catch (Exception ex) {
            Log.w(TAG, "Exception during Mp4 parsing.", ex);
            // Any failure discards partial results and returns empty video metadata.
            metadata = new VideoMetadata();
        } finally {
            GalleryUtils.closeSilently(reader);
        }

        return metadata;

    }
}
