/*
 * Parses the serialized nine-patch chunk returned by Bitmap.getNinePatchChunk into stretch
 * divisions, colors and padding. parse reads in native byte order: a flag byte, three count bytes,
 * fixed ints and then the three arrays in sequence, so the read order must follow that layout
 * exactly.
 */
package com.lge.gallery.ui;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * NinePatchChunk: stretch divisions, colors and padding of a 9-patch picture.
 */
class NinePatchChunk {
    public static final int FLAG_ON = 0x1;
    public static final int FLAG_OFF = 0x0;

    public Rect padding = new Rect();

    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    public static NinePatchChunk parse(byte[] ninePatchData) {
        NinePatchChunk chunk = new NinePatchChunk();
        ByteBuffer buffer = ByteBuffer.wrap(ninePatchData).order(ByteOrder.nativeOrder());

        // A first byte equal to FLAG_OFF yields null, which NinePatchTexture treats as having no
        // chunk.
        int wasDeserialized = buffer.get();
        if (wasDeserialized == FLAG_OFF) return null;

        // Counts are read as signed bytes, so a negative one makes the array allocation throw.
        chunk.xDivs = new int[buffer.get()];
        chunk.yDivs = new int[buffer.get()];
        chunk.colors = new int[buffer.get()];

        // Both division counts must be nonzero and even; e.g. 4 passes, while 0 or 3 throws. The
        // color count is not checked.
        validateDivision(chunk.xDivs.length);
        validateDivision(chunk.yDivs.length);

        // skip two ints
        buffer.getInt();
        buffer.getInt();
        // Padding is stored as left, right, top, bottom.
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        // skip one int
        buffer.getInt();

        readInts(chunk.xDivs, buffer);
        readInts(chunk.yDivs, buffer);
        readInts(chunk.colors, buffer);
        return chunk;
    }

    private static void validateDivision(int count) {
        if (count == 0 || count % 2 != 0) {
            throw new RuntimeException("invalid nine-patch: " + count);
        }
    }

    private static void readInts(int[] into, ByteBuffer buffer) {
        int count = into.length;
        for (int i = 0; i < count; i++) {
            into[i] = buffer.getInt();
        }
    }
}
