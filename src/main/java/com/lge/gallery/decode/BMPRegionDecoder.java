/*
 * Decodes rectangles of BMP files whose pixel data directly follows the header, reading only the
 * rows a rectangle covers. Each constructor parses the first header bytes, checks the declared
 * layout against the data size, records the file offset of every stored row and keeps the header
 * bytes in fileBytes. decodeRegion either decodes the whole source when the rectangle has the
 * image's size, or builds a smaller BMP in memory from the patched header and the row slices read
 * through the file channel, then decodes that. Only path and descriptor sources can decode;
 * recycle closes the stream and channel and makes the size read 0.
 */
package com.lge.gallery.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.loader.GalleryUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class BMPRegionDecoder implements RegionDecoder {

    public static final String FORMAT_NAME = "bmp";

    /**
     * Enough for the file header plus width, height and bit depth, whose two bytes end at
     * BPP_POS_V4 + 2 = 30.
     */
    private static final int HEADER_READ_SIZE = 30;

    /**
     * Bit-depth offset when width and height are two-byte fields; with four-byte fields it moves
     * four bytes on, to BPP_POS_V4.
     */
    private static final int BPP_POS_V3 = 24;

    private static final int BPP_POS_V4 = 28;

    private static final int SHORT_FIELD_SIZE = 2;

    private static final int INT_FIELD_SIZE = 4;

    private static final int V4_FIELD_SIZE = 4;

    private static final int PIXEL_OFFSET_POS = 10;

    /**
     * The DIB header starts here with its own four-byte size; PIXEL_OFFSET_POS holds where pixel
     * data begins.
     */
    private static final int DIB_HEADER_POS = 14;

    private static final String TAG = "BMPRegionDecoder";

    private static final boolean DEBUG_ENABLED = false;

    private static final int HEADER_SIGNATURE_SIZE = 2;

    private static final byte SIGNATURE_B = 0x42;

    private static final byte SIGNATURE_M = 0x4D;

    private static final int INFO_HEADER_SIZE = 40;

    private static final int MAX_DECODE_DIMENSION = 1024;
    private static final int TIMEOUT_MS = 5000;
    private static final boolean REGION_SUPPORTED = true;

    private static final int COMPRESSION_RLE8 = 1;
    private static final int COMPRESSION_RLE4 = 2;

    private static final int WIDTH_POS = DIB_HEADER_POS + 4;

    private static final int SOURCE_UNKNOWN = 0;
    private static final int SOURCE_PATH = 1;
    private static final int SOURCE_DESCRIPTOR = 2;
    private static final int SOURCE_STREAM = 3;
    private static final int SOURCE_BYTES = 4;

    private Bitmap cachedBitmap = null;

    private String path;
    private FileDescriptor descriptor;
    /**
     * The first pixelDataOffset bytes of the file, copied into every region BMP as its header.
     */
    private byte[] fileBytes;
    private int headerSize;

    private boolean recycled = false;
    private Bitmap.Config decodeConfig = Bitmap.Config.ARGB_8888;

    private int width = 0;
    private int height = 0;
    private int sampleSize = 1;
    private Paint paint = new Paint();
    private Matrix matrix = new Matrix();

    private boolean headerParsed = false;
    private long pixelDataOffset = 0;
    private int bytesPerPixel = 0;
    /**
     * File offset where each stored row starts; index 0 is the first row in the file.
     */
    private ArrayList<Integer> rowOffsets = new ArrayList<Integer>();

    /**
     * Channel of the same FileInputStream as stream, so the two share one file position; it stays
     * null for generic stream sources.
     */
    private FileChannel channel = null;
    private InputStream stream = null;
    private int fieldSize = INT_FIELD_SIZE;
    private int bitsPerPixelPos = BPP_POS_V4;

    /**
     * Picks the full-image decode call and decides whether regions can be decoded at all.
     */
    private final int sourceType;

    private static int getFieldSizeForHeader(int headerSize) {
        return headerSize >= INFO_HEADER_SIZE ? INT_FIELD_SIZE :
                SHORT_FIELD_SIZE;
    }

    /**
     * Rejects a pixel offset below zero (a four-byte header value with its top bit set reads as
     * negative) or past dataLimit, and more rows than there are bytes after the offset. It also
     * rejects any layout where pixelOffset plus height padded rows would pass Integer.MAX_VALUE,
     * which keeps the int offsets in rowOffsets from overflowing. A height of zero or less passes
     * and adds no rows. E.g. offset 54 and height 1000 allow a padded row of at most (2147483647 -
     * 54) / 1000 = 2147483 bytes.
     */
    private static boolean isLayoutInRange(long pixelOffset, int width,
            int height, int bytesPerPixel, long dataLimit) {
        if (pixelOffset < 0 || pixelOffset > dataLimit) {
            return false;
        }
        if (height <= 0) {
            return true;
        }
        long rowLength = (long) width * bytesPerPixel;
        // Rows are padded to a multiple of four bytes: 3 pixels at 3 bytes each are 9 bytes plus
        // 3, a stride of 12.
        long stride = rowLength + (rowLength % V4_FIELD_SIZE == 0 ? 0
                : V4_FIELD_SIZE - (rowLength % V4_FIELD_SIZE));
        return height <= dataLimit - pixelOffset
                && stride <= (Integer.MAX_VALUE - pixelOffset) / height;
    }

    /**
     * Parses at once and throws IOException when parsing fails, after closing any stream it
     * opened; on success the stream and its channel stay open for region reads until recycle.
     */
    public BMPRegionDecoder(FileDescriptor fileDescriptor, boolean isShareable)
            throws IOException {
        
        SystemClock.uptimeMillis();
        if (parseFileDescriptor(fileDescriptor)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = width;
            options.outHeight = height;
            prepareOptions(options, options.outWidth, options.outHeight);
            this.sourceType = SOURCE_DESCRIPTOR;
            this.descriptor = fileDescriptor;
        } else {
            Log.w(TAG, "Exception while parsing BMP file.");
            throw new IOException();
        }
    }

    /**
     * Sets dimensions only: regions are never decoded for this source, and parseStream does not
     * close the stream when it fails.
     */
    public BMPRegionDecoder(InputStream inputStream, boolean isShareable)
            throws IOException {
       
        SystemClock.uptimeMillis();
        if (parseStream(inputStream)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = width;
            options.outHeight = height;
            prepareOptions(options, options.outWidth, options.outHeight);
            this.sourceType = SOURCE_STREAM;
        } else {
            Log.w(TAG, "Exception while parsing BMP file.");
            throw new IOException();
        }
    }

    /**
     * A null, empty or missing path fails parsing and throws IOException; on success the file is
     * read through the opened stream and channel until recycle.
     */
    public BMPRegionDecoder(String pathName, boolean isShareable)
            throws IOException {
       
        SystemClock.uptimeMillis();
        if (parsePath(pathName)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = width;
            options.outHeight = height;
            prepareOptions(options, options.outWidth, options.outHeight);
            this.sourceType = SOURCE_PATH;
            this.path = pathName;
        } else {
            Log.w(TAG, "Exception while parsing BMP file.");
            throw new IOException();
        }
    }

    /**
     * Nothing is parsed: headerParsed stays false, so the size reads 0 and decodeRegion returns
     * null for this source.
     */
    public BMPRegionDecoder(byte[] data, int offset, int length,
            boolean isShareable) {
        
        SystemClock.uptimeMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;

        prepareOptions(options, options.outWidth, options.outHeight);
        this.sourceType = SOURCE_BYTES;
    }

    /**
     * Uses the truncated ratio of the larger side to maxDimension: 1 or less gives 1, up to 8 goes
     * through GalleryUtils.roundSampleSize, and above 8 is rounded down to a multiple of 8. E.g.
     * 20000 x 1000 with 1024 gives 19, then 16; maxDimension must be non-zero.
     */
    public static int computeSampleSize(int width, int height, int maxDimension) {
        int scaledWidth = width / maxDimension;
        int scaledHeight = height / maxDimension;
        int scale = Math.max(scaledWidth, scaledHeight);
        int result;
        if (scale <= 1) {
            result = 1;
        } else if (scale <= 8) {
            result = GalleryUtils.roundSampleSize(scale);
        } else {
            result = scale / 8 * 8;
        }
        return result;
    }

    /**
     * Builds the value lowest byte first, masking each byte to 0..255 so sign extension cannot
     * reach higher bits; bytes 36 00 00 00 (hex) give 54.
     */
    private static int readLittleEndian(byte[] bytes, int offset, int size) {
        int result = 0;
        for (int i = 0; i < size; ++i) {
            int tmp = 0x00ff & bytes[offset + i];
            result |= (tmp << (i * 8));
        }
        return result;
    }

    /**
     * Any source other than path or descriptor yields null.
     */
    private Bitmap decodeFullImage(BitmapFactory.Options options) {
        Bitmap result = null;
        switch (sourceType) {
        case SOURCE_PATH:
            result = DecoderSwitcher.decodeFile(path, options,
                    FORMAT_NAME);
            break;
        case SOURCE_DESCRIPTOR:
            result = DecoderSwitcher.decodeFileDescriptor(descriptor, null,
                    options, FORMAT_NAME);
            break;
        default:
            break;
        }
        return result;
    }

    private Rect convertRect(Rect original) {
        Log.i(TAG, "Original Rect=" + original);
        int w = original.width() / sampleSize;
        int h = original.height() / sampleSize;
        int x = original.left / sampleSize;
        int y = original.top / sampleSize;

        Rect result = new Rect(x, y, x + w, y + h);
        Log.i(TAG, "Converted Rect=" + result);
        return result;
    }

    private void setSize(int outWidth, int outHeight) {
        width = outWidth;
        height = outHeight;
    }

    private void prepareOptions(BitmapFactory.Options options, int outWidth,
            int outHeight) {
        return;
    }

    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            Log.d(TAG, "failed to close.");
        }
    }

    /**
     * Zeroes the whole field, then writes data backwards, turning BigInteger's big-endian bytes
     * into the file's little-endian order: 78 is the single byte 4E and lands as 4E 00 00 00 in a
     * four-byte field. data must be no longer than size or it spills into the next field;
     * toByteArray adds a leading zero byte when the top bit is set, so 0x80 needs two bytes.
     */
    private static void writeReversedBytes(byte[] buffer, int offset, int size,
            byte[] data) {
        int length = data.length;
        for (int i = 0; i < size; i++) {
            buffer[offset + i] = (byte) 0;
        }
        for (int i = 0; i < length; i++) {
            buffer[offset + i] = data[length - 1 - i];
        }
    }

    /**
     * A null descriptor fails before any stream is made; otherwise the new stream is the one kept
     * and later closed by recycle.
     */
    private boolean parseFileDescriptor(FileDescriptor fileDescriptor) {
        boolean result = false;
        if (fileDescriptor == null) {
            return result;
        }
        FileInputStream inputStream = new FileInputStream(fileDescriptor);
        return parseFileStream(inputStream);
    }

    private boolean parseFileStream(FileInputStream inputStream) {
        boolean result;
        if (inputStream == null) {
            return false;
        }
        try {
            stream = inputStream;
            byte[] headers = new byte[HEADER_READ_SIZE];
            // Only end of stream counts as failure; a short read leaves the rest of headers zero.
            if (stream.read(headers) < 0) {
                result = false;
            } else {
                boolean signatureCorrect = (headers[0] == SIGNATURE_B)
                        && (headers[1] == SIGNATURE_M);
                if (!signatureCorrect) {
                    Log.w(TAG, "The file is not BMP format.");
                    stream.close();
                    result = false;
                } else {
                    pixelDataOffset = readLittleEndian(headers, PIXEL_OFFSET_POS,
                            INT_FIELD_SIZE);
                    headerSize = readLittleEndian(headers, DIB_HEADER_POS,
                            INT_FIELD_SIZE);
                    // Requires the pixel data to begin right after the DIB header, with no color
                    // table or gap: a 40-byte header needs a pixel offset of 54.
                    boolean sizeCorrect = (DIB_HEADER_POS + headerSize) == pixelDataOffset;
                    if (!sizeCorrect) {
                        result = false;
                    } else {
                        if (getFieldSizeForHeader(headerSize) == SHORT_FIELD_SIZE) {
                            fieldSize = SHORT_FIELD_SIZE;
                            bitsPerPixelPos = BPP_POS_V3;
                        }
                        width = readLittleEndian(headers, WIDTH_POS, fieldSize);
                        int heightPos = WIDTH_POS + fieldSize;
                        height = readLittleEndian(headers, heightPos, fieldSize);
                        int bitsPerPixel = readLittleEndian(headers, bitsPerPixelPos,
                                SHORT_FIELD_SIZE);
                        // Integer division: 24 bits give 3, 32 give 4, and depths below 8 give 0.
                        bytesPerPixel = bitsPerPixel / 8;
                        // The real file length bounds the check, capped to keep offsets in int
                        // range.
                        long dataLimit = Math.min(inputStream.getChannel().size(),
                                Integer.MAX_VALUE);
                        if (!isLayoutInRange(pixelDataOffset, width, height,
                                bytesPerPixel, dataLimit)) {
                            result = false;
                        } else {
                            int rowLength = width * bytesPerPixel;
                            int paddingBytes = rowLength % V4_FIELD_SIZE == 0 ? 0 : 
                                    V4_FIELD_SIZE - (rowLength % V4_FIELD_SIZE);
                            int offset = (int) pixelDataOffset;
                            // With pixel offset 54 and a 12-byte stride, rows start at 54, 66, 78
                            // and so on.
                            for (int i = 0; i < height; ++i) {
                                rowOffsets.add(Integer.valueOf(offset));
                                offset += rowLength + paddingBytes;
                            }
                            channel = ((FileInputStream)stream).getChannel();
                            // Rewinds the shared channel to re-read the file from its start, so
                            // fileBytes gets the whole header, including the bytes already
                            // consumed through the stream.
                            channel.position(0);
                            ByteBuffer byteBuf = ByteBuffer
                                    .allocate((int) pixelDataOffset);
                            channel.read(byteBuf);
                            fileBytes = byteBuf.array();
                            headerParsed = true;
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(stream);
            closeQuietly(channel);
            result = false;
        }
        // Any failure once the stream is stored closes it here, so a rejected file keeps no
        // descriptor open.
        if (!result) {
            closeQuietly(stream);
        }
        return result;
    }

    /**
     * Applies the same header checks as parseFileStream to an arbitrary stream, without a channel
     * and with the layout bounded only by Integer.MAX_VALUE; fileBytes gets the next
     * pixelDataOffset bytes read from the stream.
     */
    private boolean parseStream(InputStream inputStream) {
        boolean result = false;
        if (inputStream == null) {
            return result;
        }
        try {
            stream = inputStream;
            byte[] headers = new byte[HEADER_READ_SIZE];
            if (stream.read(headers) < 0) {
                result = false;
            } else {
                boolean signatureCorrect = (headers[0] == SIGNATURE_B)
                        && (headers[1] == SIGNATURE_M);
                if (!signatureCorrect) {
                    Log.w(TAG, "The file is not BMP format.");
                    result = false;
                } else {
                    pixelDataOffset = readLittleEndian(headers, PIXEL_OFFSET_POS, 
                            INT_FIELD_SIZE);
                    headerSize = readLittleEndian(headers, DIB_HEADER_POS, 
                            INT_FIELD_SIZE);
                    boolean sizeCorrect = (DIB_HEADER_POS + headerSize) == pixelDataOffset;
                    if (!sizeCorrect) {
                        result = false;
                    } else {
                        if (getFieldSizeForHeader(headerSize) 
                                == SHORT_FIELD_SIZE) {
                            fieldSize = SHORT_FIELD_SIZE;
                            bitsPerPixelPos = BPP_POS_V3;
                        }
                        setSize(readLittleEndian(headers, WIDTH_POS, fieldSize),
                                readLittleEndian(headers, WIDTH_POS + fieldSize,
                                fieldSize));
                        int bitsPerPixel = readLittleEndian(headers, bitsPerPixelPos,
                                SHORT_FIELD_SIZE);
                        bytesPerPixel = bitsPerPixel / 8;
                        if (!isLayoutInRange(pixelDataOffset, width, height,
                                bytesPerPixel, Integer.MAX_VALUE)) {
                            result = false;
                        } else {
                            int rowLength = width * bytesPerPixel;
                            int paddingBytes = rowLength % V4_FIELD_SIZE == 0 ? 0 : 
                                    V4_FIELD_SIZE - (rowLength % V4_FIELD_SIZE);
                            int offset = (int) pixelDataOffset;
                            for (int i = 0; i < height; ++i) {
                                rowOffsets.add(Integer.valueOf(offset));
                                offset += rowLength + paddingBytes;
                            }
                            byte[] byteBuf = new byte[(int) pixelDataOffset];
                            // Success needs only that this read did not meet end of stream.
                            result = stream.read(byteBuf) >= 0;
                            if (result) {
                                fileBytes = byteBuf;
                                headerParsed = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    private boolean parsePath(String pathName) {
        boolean result = false;
        if (pathName == null || pathName.equals("")) {
            return result;
        }
        File file = new File(pathName);
        if (file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                result = parseFileStream(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * A rectangle of the image's full size is decoded straight from the source. Any other is cut
     * out row by row into a new BMP (copied header, then for each row w pixels from region.left
     * followed by zero padding) and decoded from the byte array. Null means reading or decoding
     * failed.
     */
    private Bitmap decodeRegionRows(Rect region, BitmapFactory.Options options) {
        Bitmap tempBitmap = null;
        // inBitmap is held aside and put back on both branches, so the caller's reusable bitmap
        // never reaches these decodes and is still in options afterwards.
        if (options.inBitmap != null) {
            tempBitmap = options.inBitmap;
            options.inBitmap = null;
        }
        int w = region.width();
        int h = region.height();
        Bitmap result;
        if (w == width && h == height) {
            result = decodeFullImage(options);
            options.inBitmap = tempBitmap;
        } else {
            // Holds one unpadded region row and is cleared after each read so the next read fills
            // it from the start.
            ByteBuffer byteBuf = ByteBuffer.allocate(bytesPerPixel * w);
            int rowLength = w * bytesPerPixel;
            int paddingBytes = rowLength % V4_FIELD_SIZE == 0 ? 0 : V4_FIELD_SIZE
                    - (rowLength % V4_FIELD_SIZE);
            byte[] data = buildPaddedBmp(w, h, paddingBytes);
            FileChannel fileChannel = channel;
            int offset = fileBytes.length;
            try {
                // rows are stored bottom-up in the file
                for (int i = 0; i < h; ++i) {
                    // Stored rows run bottom-up, so the rectangle's lowest row comes first,
                    // matching the order the new BMP needs. With height 100 and a rectangle from
                    // top 10 to bottom 30, i = 0 reads stored row 70 (image row 29) and i = 19
                    // reads stored row 89 (image row 10). A rectangle outside the image makes get
                    // throw, and the catch returns null.
                    int startOffset = rowOffsets.get(rowOffsets.size() - region.bottom + i);
                    fileChannel.position(startOffset + (region.left
                            * bytesPerPixel));
                    fileChannel.read(byteBuf);
                    System.arraycopy(byteBuf.array(), 0, data, offset, bytesPerPixel * w);
                    offset += bytesPerPixel * w;
                    for (int j = 0; j < paddingBytes; ++j) {
                        data[offset] = (byte) 0x00;
                        ++offset;
                    }
                    byteBuf.clear();
                }
                result = DecoderSwitcher.decodeByteArray(
                        data, 0, data.length, options, FORMAT_NAME);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            options.inBitmap = tempBitmap;
            if (result == null) {
                Log.w(TAG, "w=" + w + ", height=" + h);
                Log.w(TAG, "padbytes=" + paddingBytes);
            }
        }

        return result;
    }

    private void setupDecodeOptions(BitmapFactory.Options options, int w, int h) {
        options.inSampleSize = BitmapUtils.computeSampleSize(
                options.outWidth, options.outHeight, MAX_DECODE_DIMENSION);
        sampleSize = options.inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = decodeConfig;
        if (sampleSize > 1) {
            paint.setAntiAlias(true);
            paint.setDither(true);
        }
    }

    // copies the original header and rewrites its file size, width and height for the region
    private byte[] buildPaddedBmp(int width, int height, int paddingBytes) {
        // Header length plus height padded rows: a 54-byte header, width 3 at 3 bytes per pixel
        // and height 2 give 54 + 12 * 2 = 78.
        int size = fileBytes.length;
        int imageSize = bytesPerPixel * width + paddingBytes;
        size += imageSize * height;
        byte[] data = new byte[size];
        System.arraycopy(fileBytes, 0, data, 0, fileBytes.length);
        // File size is the four-byte field at byte 2; the hex round trip hands BigInteger the same
        // value, whose big-endian bytes writeReversedBytes reverses.
        writeReversedBytes(data, 2, INT_FIELD_SIZE,
                new BigInteger(Integer.toHexString(size), 16).toByteArray());
        int startIdx = WIDTH_POS;
        writeReversedBytes(data, startIdx, fieldSize,
                new BigInteger(Integer.toHexString(width), 16).toByteArray());
        startIdx += fieldSize;
        writeReversedBytes(data, startIdx, fieldSize,
                new BigInteger(Integer.toHexString(height), 16).toByteArray());
        return data;
    }

    private Bitmap decodeRegionUnsupported(Rect region, BitmapFactory.Options options) {
        return null;
    }

    /**
     * REGION_SUPPORTED is a constant true, so sourceType decides: only path and descriptor sources
     * have a file channel to read rows from.
     */
    private Bitmap decodeRegionInternal(Rect rect, BitmapFactory.Options options) {
        if (REGION_SUPPORTED && (sourceType == SOURCE_PATH 
                || sourceType == SOURCE_DESCRIPTOR)) {
            return decodeRegionRows(rect, options);
        } else {
            return decodeRegionUnsupported(rect, options);
        }
    }

    /**
     * Zero before a successful parse and after recycle, since it follows headerParsed; getWidth
     * does the same.
     */
    @Override
    public int getHeight() {
        if (headerParsed) {
            return height;
        } else {
            return 0;
        }
    }

    @Override
    public int getWidth() {
        if (headerParsed) {
            return width;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isRecycled() {
        return recycled;
    }

    /**
     * Drops the row table, closes channel and stream and clears headerParsed, so both size methods
     * read 0 afterwards.
     */
    @Override
    public void recycle() {
        rowOffsets.clear();
        rowOffsets = null;
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            channel = null;
        }
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            stream = null;
        }

        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        recycled = true;
        headerParsed = false;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    /**
     * Null when the source has no region support or when a read or decode fails.
     */
    @Override
    public Bitmap decodeRegion(Rect desireRect, BitmapFactory.Options options) {
        return decodeRegionInternal(desireRect, options);
    }

}
