package com.lge.gallery.loader;

/** A blob to store in the DiskCache under its key. */
public class CacheRecord {
    public final long key;
    public final byte[] data;

    public CacheRecord(long key, byte[] data) {
        this.key = key;
        this.data = data;
    }
}
