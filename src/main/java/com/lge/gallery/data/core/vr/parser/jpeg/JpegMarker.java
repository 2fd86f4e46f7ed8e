/*
 * Holds one JPEG segment as the parser reads it: the two-byte marker code, the declared segment
 * length and the buffer with its payload.
 */
package com.lge.gallery.data.core.vr.parser.jpeg;

public class JpegMarker {
    private final char marker;
    private final char length;
    private final byte[] data;

    public JpegMarker(char marker, char length, byte[] data) {

        this.marker = marker;
        this.length = length;
        this.data = data;
    }

    public byte[] getData() {

        return data;
    }

    public char getLength() {

        return length;
    }

    public char getMarker() {

        return marker;
    }
}
