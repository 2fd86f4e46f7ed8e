/*
 * An in-memory content provider that stands in for the media store in player tests. addVideo puts
 * one row per id into a static map and returns its content URI. query answers a URI ending in a
 * numeric id with that row; any other URI gets all rows, or only those whose DATA equals the first
 * selection argument. update merges values into the row named by the URI; insert and delete change
 * nothing. Because the map is static, all provider instances share the rows.
 */
package com.lge.vrplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test stand-in for the platform's media store (authority "media"): video rows kept in memory,
 * answered by id (content://media/external/video/media/<id>) or all of them, with updates.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Insertion order decides cursor order; adding an existing id again replaces its row but keeps
     * its place.
     */
    static final Map<Long, ContentValues> rows = new LinkedHashMap<>();

    static Uri addVideo(long id, String path, long bucketId, int durationMs) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media._ID, id);
        v.put(MediaStore.Video.Media.DATA, path);
        // The title is the part after the last '/', or the whole path if there is none.
        v.put(MediaStore.Video.Media.TITLE, path.substring(path.lastIndexOf('/') + 1));
        // Size and date taken come from the id: id 3 gives size 3000 and date 3000.
        v.put(MediaStore.Video.Media.SIZE, 1000L * id);
        v.put(MediaStore.Video.Media.BUCKET_ID, bucketId);
        v.put(MediaStore.Video.Media.DURATION, durationMs);
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        v.put(MediaStore.Video.Media.BOOKMARK, 0);
        v.put(MediaStore.Video.Media.RESOLUTION, "3840x1920");
        v.put(MediaStore.Video.Media.DATE_TAKEN, 1000L * id);
        rows.put(id, v);
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.toString(id));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Returns null when the last segment is not a number or is missing; query then treats the URI
     * as naming all rows.
     */
    private static Long idOf(Uri uri) {
        try {
            return Long.parseLong(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // A null projection takes the columns of the first stored row; rows from addVideo all have
        // the same keys.
        String[] columns = projection != null ? projection
                : rows.values().iterator().next().keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        Long id = idOf(uri);
        for (ContentValues v : rows.values()) {
            // A URI with an id matches on _ID only. Otherwise the selection string is ignored and
            // only args[0] is compared with DATA; no arguments match every row.
            boolean match = id != null ? v.getAsLong(MediaStore.Video.Media._ID).equals(id)
                    : args == null || args.length == 0 || args[0].equals(v.getAsString(MediaStore.Video.Media.DATA));
            if (match) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Columns the row does not hold give null cells.
                    row[i] = v.get(columns[i]);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // A URI without a numeric id looks up null and finds no row, so 0 is returned.
        ContentValues v = rows.get(idOf(uri));
        if (v == null) {
            return 0;
        }
        // Given values overwrite existing columns, for example a new bookmark.
        v.putAll(values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
