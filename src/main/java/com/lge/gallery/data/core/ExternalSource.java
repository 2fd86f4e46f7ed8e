package com.lge.gallery.data.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.app.AppServices;

/**
 * Resolves URIs that other apps hand in and that name a media file by its place rather than by
 * its media-store row (file:// URIs): the file's row in the media store gives the local item's
 * path. It creates no objects itself.
 */
public class ExternalSource extends MediaSource {
    private static final String TAG = "ExternalSource";
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE};

    private final AppServices mApplication;

    public ExternalSource(AppServices application) {
        super("external");
        mApplication = application;
    }

    @Override
    public MediaObject createMediaObject(Path path) {
        return null;
    }

    @Override
    public Path getPathFromUri(Uri uri) {
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = mApplication.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"), PROJECTION,
                    MediaStore.Files.FileColumns.DATA + "=?", new String[] {uri.getPath()}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long id = cursor.getLong(0);
            int type = cursor.getInt(1);
            if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                return Path.fromString("/local/image/item").getChild(id);
            } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                return Path.fromString("/local/video/item").getChild(id);
            }
            return null;
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot resolve " + uri, e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
