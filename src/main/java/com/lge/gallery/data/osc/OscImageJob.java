/*
 * Job that turns an image held in a cache entry into a region decoder when run. It passes the
 * entry's data and length fields and the mime type, which stays null with the one-argument
 * constructor.
 */
package com.lge.gallery.data.osc;

import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.data.cache.CacheEntry;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

public class OscImageJob implements Job {

    CacheEntry cacheEntry;
    String mimeType;

    public OscImageJob(CacheEntry cacheEntry) {
        this.cacheEntry = cacheEntry;
    }

    public OscImageJob(CacheEntry cacheEntry, String mimeType) {
        this.cacheEntry = cacheEntry;
        this.mimeType = mimeType;
    }

    public RegionDecoder decodeImage(JobContext jc) {
        return BitmapDecoder.createRegionDecoder(jc, cacheEntry.data,
                cacheEntry.dataLength, cacheEntry.spareLength, false, mimeType);
    }

    @Override
    public Object run(JobContext jc) {
        return decodeImage(jc);
    }

}
