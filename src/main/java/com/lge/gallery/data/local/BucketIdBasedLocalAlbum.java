/*
 * Album backed by the media store whose items are the rows with a given bucket_id, passed as the
 * single argument to a "bucket_id = ?" selection. The constructors only store the id and the item
 * count settings, and the superclass runs the queries with the selection and arguments supplied
 * here.
 */
package com.lge.gallery.data.local;

import android.content.Intent;
import android.net.Uri;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.Path;

import java.io.File;

/**
 * A generic implementation for local album. This just unify query methods for local albums.
 * Items are selected by bucket id.
 */
public class BucketIdBasedLocalAlbum extends AbstractLocalAlbum {
    private static final String TAG = "BucketIdBasedLocalAlbum";
    private final static boolean PERF_LOG = false;

    public BucketIdBasedLocalAlbum(Path path, AppServices application,
                                   int bucketId, boolean isImage, String name, String directory, int count) {
        // Burst grouping is on unless the longer constructor is used.
        this(path, application, bucketId, isImage, name, directory, count, true);
    }

    public BucketIdBasedLocalAlbum(Path path, AppServices application,
                                   int bucketId, boolean isImage, String name, String directory, int count,
                                   boolean useBurstGrouping) {
        super(path, application, isImage, name, directory, count, useBurstGrouping);
        // Read later by getSelectionArgs and updateAlbumName.
        mBucketId = bucketId;
    }

    @Override
    protected boolean isFiltered() {
        return false;
    }

    @Override
    protected String getSelection(boolean isImage) {
        return "bucket_id = ?";
    }

    @Override
    protected String[] getSelectionArgs(boolean isImage) {
        // One argument for the one placeholder in getSelection; bucket id 42 becomes "42".
        final String where[] = {
                String.valueOf(mBucketId)
        };
        return where;
    }

    protected boolean updateAlbumName() {
        // Returns false only when the lookup yields the empty string, so a null name still counts
        // as success.
        mAlbumName = LocalAlbumUtils2.getBucketName(mResolver, mBucketId);
        return !"".equals(mAlbumName);
    }

    @Override
    public void delete() {
        super.delete();
    }

    private void deleteDngFiles() {
        File dir = new File(getDirectory());
        if (!dir.isDirectory()) {
            return;
        }

        String[] list = dir.list();
        if (list == null) {
            return;
        }

        for (String fileName : list) {
            if (!fileName.endsWith(".dng")) {
                continue;
            }

            File file = new File(dir, fileName);
            file.delete();
            mApplication.getAndroidContext().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
