/*
 * Serves content-provider reads and writes from one in-memory SQLite table. Each request's URI and
 * the caller's selection become one WHERE clause through where(), which query, delete, update and
 * getType all share. query builds a raw SELECT and registers the cursor for change notices, and
 * insert, delete and update post a change notice on the request URI after writing. The table lives
 * with the provider instance, while the id counter is static and so shared by every instance in
 * the process.
 */
package com.lge.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Test stand-in for the platform's media store (authority "media"): one SQLite table of files,
 * seen whole through the files URI and by media type through the images and video URIs; a
 * selection is wrapped in parentheses, as the platform does. As the platform's, a media id is
 * handed out once in the process (the gallery keeps its items by id while anything holds them).
 */
public class TestMediaStore extends ContentProvider {
    /**
     * The last generated id starts at 0, so the first generated id is 1. An insert that supplies
     * its own _id does not move it.
     */
    private static long lastId;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so the rows live only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " mime_type TEXT, latitude DOUBLE, longitude DOUBLE, datetaken INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, _data TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, _size INTEGER, media_type INTEGER,"
                + " orientation INTEGER DEFAULT 0, width INTEGER, height INTEGER, burst_id TEXT,"
                + " resolution TEXT, duration INTEGER, camera_mode INTEGER DEFAULT 0)");
        return true;
    }

    /**
     * The match needs both slashes around the segment, so .../external/images/media gives the
     * image type. The files URI gives 0, which where() reads as no type filter.
     */
    private static int typeOf(Uri uri) {
        String path = uri.getPath();
        if (path.contains("/images/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (path.contains("/video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        return 0;
    }

    private static String where(Uri uri, String selection) {
        // The always-true "1" lets every later clause start with " AND " and makes an empty filter
        // match all rows. For example, the images URI ending in /39002 with selection "a=? OR b=?"
        // gives "1 AND media_type=1 AND _id=39002 AND (a=? OR b=?)". The parentheses keep the OR
        // from bypassing the type and id tests.
        StringBuilder sb = new StringBuilder("1");
        int type = typeOf(uri);
        if (type != 0) {
            sb.append(" AND media_type=").append(type);
        }
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment counts as an id, so "media" at the end of a collection
        // URI adds nothing.
        if (last != null && last.matches("\\d+")) {
            sb.append(" AND _id=").append(last);
        }
        if (selection != null && !selection.isEmpty()) {
            sb.append(" AND (").append(selection).append(")");
        }
        return sb.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (projection == null) {
            sql.append("*");
        } else {
            // A null entry asks for no column (the gallery leaves out unsupported columns).
            String sep = "";
            for (String column : projection) {
                if (column == null) continue;
                sql.append(sep).append(column);
                sep = ", ";
            }
        }
        sql.append(" FROM files WHERE ").append(where(uri, selection));
        if (sort != null) {
            sql.append(" ORDER BY ").append(sort);
        }
        // A "limit" query parameter is copied into the SQL as given.
        if (uri.getQueryParameter("limit") != null) {
            sql.append(" LIMIT ").append(uri.getQueryParameter("limit"));
        }
        // The ? placeholders in the selection are bound from args in order.
        Cursor c = db.rawQuery(sql.toString(), args);
        // Observers of this cursor are told of the notifyChange calls that the write methods make
        // on the same URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The media type always comes from the URI and overrides any value the caller set, so an
        // insert through the files URI stores 0.
        values.put("media_type", typeOf(uri));
        if (!values.containsKey("_id")) {
            // A caller-given _id, as the tests pass, is stored as is; otherwise the static counter
            // supplies one.
            values.put("_id", nextId());
        }
        long id = db.insert("files", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, Long.toString(id));
    }

    private static synchronized long nextId() {
        return ++lastId;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int n = db.delete("files", where(uri, selection), args);
        // The notice goes out even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = db.update("files", values, where(uri, selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        // With no id in the URI, the first row that passes the type filter decides the type; no
        // matching row returns null.
        try (Cursor c = db.rawQuery("SELECT mime_type FROM files WHERE " + where(uri, null), null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
