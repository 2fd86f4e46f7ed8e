/*
 * Stores blobs under 64-bit keys as one file each. put, get, lookup and clear are synchronized on
 * the instance, so a write and its trim never interleave with reads. put writes the file and then
 * trims by file count and total size, removing the files with the oldest last-modified time first.
 * get and lookup read a whole file back, lookup into a caller's reusable buffer. trim and clear
 * act on every file in the directory, whatever version its name carries.
 */
package com.lge.gallery.loader;

import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * File-backed blob cache: each blob is a file named by its 64-bit key in the cache directory,
 * prefixed with the cache's version. When more than maxEntries blobs or maxBytes bytes are held,
 * the least recently written ones are dropped.
 */
public class DiskCache {
    private static final String TAG = "DiskCache";

    private final File mDir;
    private final int mMaxEntries;
    private final long mMaxBytes;
    private final int mVersion;

    /**
     * maxBytes arrives as an int but is kept as a long to compare with summed file sizes; failing
     * to create the directory makes construction fail.
     */
    public DiskCache(File dir, int maxEntries, int maxBytes, int version) throws IOException {
        mDir = dir;
        mMaxEntries = maxEntries;
        mMaxBytes = maxBytes;
        mVersion = version;
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create cache dir " + dir);
        }
    }

    private File fileFor(long key) {
        // Example: key 255 and version 3 give the name ff.v3; negative keys give 16 hex digits.
        // Files named with another version are never found by lookup.
        return new File(mDir, Long.toHexString(key) + ".v" + mVersion);
    }

    public synchronized void put(long key, byte[] data) throws IOException {
        File file = fileFor(key);
        // An existing file for the key is overwritten, which also makes it the newest in trim's
        // order.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // Trimming runs after close, so the new file's full size is counted.
        trim();
    }

    public void add(CacheRecord record) {
        try {
            put(record.key, record.data);
        } catch (IOException e) {
            // Write failures are logged rather than thrown, so callers of add never see them.
            Log.w(TAG, "cannot add record", e);
        }
    }

    /** The blob stored under key, or null. */
    public synchronized byte[] get(long key) throws IOException {
        DiskCacheEntry entry = new DiskCacheEntry();
        entry.key = key;
        if (!lookup(entry)) {
            return null;
        }
        // A fresh entry has no buffer, so lookup allocates one of the file's exact length and no
        // copy is made.
        return entry.data.length == entry.length ? entry.data : Arrays.copyOf(entry.data, entry.length);
    }

    /** Reads the blob of entry.key into entry.data (reused when large enough); false on a miss. */
    public synchronized boolean lookup(DiskCacheEntry entry) throws IOException {
        File file = fileFor(entry.key);
        if (!file.isFile()) {
            return false;
        }
        // The buffer is reallocated only when it is too small; a larger one is kept.
        int length = (int) file.length();
        if (entry.data == null || entry.data.length < length) {
            entry.data = new byte[length];
        }
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(entry.data, 0, length);
        } finally {
            in.close();
        }
        // length is set because the buffer may be longer than the blob.
        entry.length = length;
        return true;
    }

    private void trim() {
        File[] files = mDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Nothing is sorted while both limits hold.
        if (files.length <= mMaxEntries && total <= mMaxBytes) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Ascending last-modified time puts the oldest files first.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        int count = files.length;
        for (File f : files) {
            // Example: with maxEntries 3 and five files within the byte limit, the two oldest are
            // deleted.
            if (count <= mMaxEntries && total <= mMaxBytes) {
                break;
            }
            total -= f.length();
            count--;
            f.delete();
        }
    }

    /** Removes every blob of the cache. */
    public synchronized void clear() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
