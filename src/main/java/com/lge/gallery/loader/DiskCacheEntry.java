package com.lge.gallery.loader;

/**
 * A lookup in the DiskCache: the caller sets key (and may offer a buffer in data); a hit fills
 * data and length.
 */
public class DiskCacheEntry {
    public long key;
    public byte[] data;
    public int length;
}
