/*
 * Holds one cache record: data is the raw array, dataLength the offset where the payload starts
 * (the key length), and spareLength the payload length.
 */
package com.lge.gallery.data.cache;

public class CacheEntry {
    public byte[] data;
    public int dataLength;
    public int spareLength;

    CacheEntry(int capacity) {
        this.data = new byte[capacity];
    }

    public CacheEntry(byte[] data, int dataLength, int spareLength) {
        this.data = data;
        this.dataLength = dataLength;
        this.spareLength = spareLength;
    }
}
