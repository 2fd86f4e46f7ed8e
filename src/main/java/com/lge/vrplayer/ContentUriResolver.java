package com.lge.vrplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;

import com.lge.vrplayer.util.Logger;

public class ContentUriResolver {
    private static final String TAG = "ContentUri";
    private final static String MEDIA_URI_PREFIX = "content://media";

    private Context context;
    private Uri uri;
    private String contentPath;

    public ContentUriResolver(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        Logger.debug(TAG, "ContentUri : " + this.uri);
    }

    private String resolvePath(Uri uri) {
        String path = null;
        if (uri != null) {
            if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            } else if (uri.toString().startsWith(MEDIA_URI_PREFIX)) {
                path = queryDataColumn(uri);
            }
        }
        return path;
    }

    /**
     * Queries only the data column and reads the first row. A missing row, a missing column or an
     * SQLiteException all yield null, and the finally block closes the cursor on every exit.
     */
    private String queryDataColumn(Uri uri) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        String value = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndex(column);
                if (columnIndex != -1) {
                    value = cursor.getString(columnIndex);
                }
            }
        } catch (SQLiteException sqlException) {
            sqlException.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return value;
    }

    public void resolveMediaUri() {
        // Only the exact lowercase "file" scheme matches here, unlike the case-insensitive check
        // in resolvePath.
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // Finds the video row whose data column equals the file path; when several rows match,
            // only the first row's id is used.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Video.Media.DATA + " = ?", new String[] {uri.getPath()},
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                // Example: a row with _ID 42 turns the URI into the external video content URI
                // followed by /42. When no row matches, the file URI is kept.
                uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
            }

            if (cursor != null)
                cursor.close();
        }
    }

    public Uri getUri() {
        return uri;
    }

    public String getContentPath() {
        // The path is cached only when it is non-null, so a failed resolution is retried on the
        // next call. The cache is not cleared when resolveMediaUri replaces the URI.
        if (contentPath == null) {
            contentPath = resolvePath(uri);
        }
        Logger.debug(TAG, "mContentPath : " + contentPath);
        return contentPath;
    }
}
