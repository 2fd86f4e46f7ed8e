package com.lge.gallery.data.jpeg;

/**
 * Immutable holder for one JPEG marker segment. The data array is stored as passed and returned as
 * is by getData.
 */
public class JpegSegment {

    /**
     * The Marker define the type of segment.
     */
    private final char marker;

    /**
     * The length define the number of bytes needed to store the segment
     */
    private final char length;

    /**
     * Payload of segment
     */
    private final byte[] data;

    /**
     * Creates a JPEG segment.
     */
    public JpegSegment(char marker, char length, byte[] data) {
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
