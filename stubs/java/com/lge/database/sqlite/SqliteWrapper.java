/*
 * Stand-in for the phone maker's com.lge.database.sqlite.SqliteWrapper: a ContentResolver update
 * that reports SQLite failures, and the low-memory test of such a failure.
 */
package com.lge.database.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

public final class SqliteWrapper {

    private SqliteWrapper() {
    }

    public static int update(Context context, ContentResolver resolver, Uri uri, ContentValues values,
            String where, String[] selectionArgs) {
        return resolver.update(uri, values, where, selectionArgs);
    }

    /** True when the failure comes from a full disk or from the database running out of memory. */
    public static boolean isLowMemory(SQLiteException e) {
        return e instanceof android.database.sqlite.SQLiteFullException
                || e instanceof android.database.sqlite.SQLiteOutOfMemoryException;
    }
}
