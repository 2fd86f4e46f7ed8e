/*
 * Holds one media bucket's id, display name, folder path and image and video counts, built from
 * query rows. Rows for the same bucket are folded together through merge, and equality and hashing
 * use only the bucket id, so list lookups find that bucket.
 */
package com.lge.gallery.data.local;

import android.util.Log;

import com.lge.gallery.loader.LoaderUtils;

class BucketEntry {
    public int bucketId;
    public String bucketName;
    public String path;
    public int imageCount;
    public int videoCount;
    public BucketEntry(int id, String name, String path, int image, int video) {
        // A null or empty name is only logged, and the entry is still built.
        if(name == null || name.length() <= 0) {
            Log.w("LocalAlbumSet", "BucketEntry: invalid bucketName = Id : " + id + " , Name : " + name);
        }
        bucketId = id;
        bucketName = LoaderUtils.toDisplayName(name);
        imageCount = image;
        videoCount = video;
        this.path = path;
    }
    public void merge(BucketEntry entry) {
        if (entry == null)
            return;
        // A negative count, such as a -1 placeholder, replaces the tally instead of being added;
        // otherwise 12 images plus 3 gives 15.
        if (entry.imageCount >= 0)
            imageCount += entry.imageCount;
        else
            imageCount = entry.imageCount;
        if (entry.videoCount >= 0)
            videoCount += entry.videoCount;
        else
            videoCount = entry.videoCount;
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BucketEntry)) return false;
        BucketEntry entry = (BucketEntry) obj;
        return bucketId == entry.bucketId;
    }
    @Override
    public int hashCode() {
        return bucketId;
    }
}
