/*
 * Exposes the AgentSchedule, FotaBadge and DmAccount tables as a content provider under one
 * authority. Each call matches the URI to a table code. The single-row forms ending in a numeric
 * id narrow the query or change to that _id. The call then runs through the shared
 * DmDatabaseHelper and notifies observers when rows change. SQLite errors are logged and turned
 * into a null or zero result rather than thrown, and a corrupt database is closed and its file
 * deleted so that the helper builds a new one on the next access.
 */
package com.lge.adsuclient.dmclient.datastorage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

public class DmProvider extends ContentProvider {

    /**
     * AUTHORITY
     */
    public static final String AUTHORITY = "com.lge.sc.adsuclient";
    /**
     * This must equal the file name passed to SQLiteOpenHelper in DmDatabaseHelper, since
     * resetDatabase deletes the file by this name.
     */
    private static final String DB_NAME = "LgDm.db";
    private static final int DB_VERSION = 1;

    /**
     * URI Code for each table
     */
    private static final int AGENT_SCHEDULE_CODE = 0;
    /**
     * The codes come in pairs: the even code matches the whole table and the next odd code matches
     * one row by id.
     */
    private static final int AGENT_SCHEDULE_ID_CODE = 1;
    private static final int FOTA_BADGE_CODE = 2;
    private static final int FOTA_BADGE_ID_CODE = 3;
    private static final int DM_ACCOUNT_CODE = 4;
    private static final int DM_ACCOUNT_ID_CODE = 5;

    /**
     * Database helper instance
     */
    private DmDatabaseHelper dbHelper;

    /**
     * TAG
     */
    public static final String TAG = DmProvider.class.getSimpleName();

    private static final UriMatcher URI_MATCHER;

    static {
        // A URI matching no registered pattern yields NO_MATCH, which falls to the default branch
        // of each switch and is rejected there.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, AgentScheduleContract.TABLE_NAME, AGENT_SCHEDULE_CODE);
        // The # wildcard matches only a numeric segment. For example, AgentSchedule/12 gives code
        // 1, while AgentSchedule/abc matches nothing.
        URI_MATCHER.addURI(AUTHORITY, AgentScheduleContract.TABLE_NAME + "/#",
                AGENT_SCHEDULE_ID_CODE);
        URI_MATCHER.addURI(AUTHORITY, FotaBadgeContract.TABLE_NAME, FOTA_BADGE_CODE);
        URI_MATCHER
                .addURI(AUTHORITY, FotaBadgeContract.TABLE_NAME + "/#", FOTA_BADGE_ID_CODE);
        URI_MATCHER.addURI(AUTHORITY, DmAccountContract.TABLE_NAME, DM_ACCOUNT_CODE);
        URI_MATCHER.addURI(AUTHORITY, DmAccountContract.TABLE_NAME + "/#", DM_ACCOUNT_ID_CODE);
    }

    /**
     * Delete the database file after it was found to be corrupt
     */
    private void resetDatabase() {
        // The helper is closed before the file is deleted so no open connection holds it. A later
        // getWritableDatabase or getReadableDatabase call then finds no file and runs onCreate to
        // rebuild empty tables. If AppContext has no context, the file is left in place.
        dbHelper.close();
        if (AppContext.getContext() != null) {
            AppContext.getContext().deleteDatabase(DB_NAME);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName;
        String id;
        int numberOfRows = 0;
        try {
            // The id cases prepend an _id test to the caller's selection. For example, DmAccount/7
            // with selection Name=? becomes _id=7 AND (Name=?), and with an empty selection it
            // becomes just _id=7.
            switch (URI_MATCHER.match(uri)) {
                case AGENT_SCHEDULE_CODE:
                    tableName = AgentScheduleContract.TABLE_NAME;
                    break;
                case AGENT_SCHEDULE_ID_CODE:
                    tableName = AgentScheduleContract.TABLE_NAME;
                    id = uri.getLastPathSegment();
                    selection = BaseColumns._ID + "=" + id
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    break;
                case FOTA_BADGE_CODE:
                    tableName = FotaBadgeContract.TABLE_NAME;
                    break;
                case FOTA_BADGE_ID_CODE:
                    tableName = FotaBadgeContract.TABLE_NAME;
                    id = uri.getLastPathSegment();
                    selection = BaseColumns._ID + "=" + id
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    break;
                case DM_ACCOUNT_CODE:
                    tableName = DmAccountContract.TABLE_NAME;
                    break;
                case DM_ACCOUNT_ID_CODE:
                    tableName = DmAccountContract.TABLE_NAME;
                    id = uri.getLastPathSegment();
                    selection = BaseColumns._ID + "=" + id
                            + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    break;
                default:
                    // This exception is neither an SQLiteException nor a subclass, so it is not
                    // caught below and reaches the caller.
                    throw new IllegalArgumentException("Cannot delete that URL: " + uri);
            }
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            numberOfRows = db.delete(tableName, selection, selectionArgs);
            if (numberOfRows > 0) {
                // Observers are notified only when at least one row was actually removed, using
                // the URI the caller passed.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (final SQLiteDatabaseCorruptException e) {
            Logger.log(TAG, 3, "Exception : SQLiteDatabaseCorruptException");
            // numberOfRows is still 0 here because the delete did not complete, so the caller sees
            // zero rows affected.
            resetDatabase();
            return numberOfRows;
        } catch (final SQLiteException e) {
            Logger.log(TAG, 3, "Exception : SQLiteException");
            return numberOfRows;
        }
        return numberOfRows;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI, including the single-row forms, reports the directory MIME type.
        return EventMimeTypes.MIME_TYPE_DIR;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String tableName;
        long rowId;
        SQLiteDatabase db;
        Uri insertUri = null;
        try {
            // The database is opened before the URI is matched, so an unknown URI still opens the
            // database before the call is rejected.
            db = dbHelper.getWritableDatabase();
            switch (URI_MATCHER.match(uri)) {
                case AGENT_SCHEDULE_CODE:
                    tableName = AgentScheduleContract.TABLE_NAME;
                    rowId = db.insert(tableName, "AgentModeEvent", values);
                    if (rowId > 0) {
                        insertUri = ContentUris.withAppendedId(
                                AgentScheduleContract.CONTENT_URI, rowId);
                    }
                    break;
                case FOTA_BADGE_CODE:
                    tableName = FotaBadgeContract.TABLE_NAME;
                    rowId = db.insert(tableName, "FotaBadge", values);
                    if (rowId > 0) {
                        insertUri = ContentUris.withAppendedId(FotaBadgeContract.CONTENT_URI,
                                rowId);
                    }
                    break;
                case DM_ACCOUNT_CODE:
                    tableName = DmAccountContract.TABLE_NAME;
                    rowId = db.insert(tableName, "DmAccount", values);
                    if (rowId > 0) {
                        insertUri = ContentUris.withAppendedId(DmAccountContract.CONTENT_URI,
                                rowId);
                    }
                    break;
                default:
                    throw new UnsupportedOperationException("Cannot insert into URL: " + uri);
            }
            if (insertUri != null) {
                // The notification carries the new row's URI rather than the table URI that was
                // passed in.
                getContext().getContentResolver().notifyChange(insertUri, null);
            }
        } catch (final SQLiteDatabaseCorruptException e) {
            Logger.log(TAG, 3, "Exception : SQLiteDatabaseCorruptException");
            resetDatabase();
            // An insert that failed with an exception leaves insertUri null, so the caller gets
            // null.
            return insertUri;
        } catch (final SQLiteException e) {
            Logger.log(TAG, 3, "Exception : SQLiteException");
            return insertUri;
        }
        return insertUri;
    }

    /**
     * Create an instance of the {@link android.database.sqlite.SQLiteOpenHelper SQLiteOpenHelper}
     * for this provider
     *
     * @return true
     */
    @Override
    public boolean onCreate() {
        // Only the helper object is built here. The database file is opened or created on the
        // first query or change.
        dbHelper = new DmDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String
            sortOrder) {
        Cursor cursor = null;
        SQLiteQueryBuilder qb;
        String tableName;
        String defaultSortOrder;
        try {
            qb = new SQLiteQueryBuilder();
            switch (URI_MATCHER.match(uri)) {
                case AGENT_SCHEDULE_CODE:
                    tableName = AgentScheduleContract.TABLE_NAME;
                    qb.setTables(tableName);
                    // AgentSchedule is the only table with its own default order, by event start
                    // time. The other tables leave the order empty, and it is filled in below.
                    defaultSortOrder = TextUtils.isEmpty(sortOrder)
                            ? AgentScheduleContract.COLUMN_START_TIME : sortOrder;
                    break;
                case AGENT_SCHEDULE_ID_CODE:
                    tableName = AgentScheduleContract.TABLE_NAME;
                    qb.setTables(tableName);
                    // The three appendWhere calls build text such as _id = 7. SQLiteQueryBuilder
                    // combines that text with the caller's selection using AND.
                    qb.appendWhere(BaseColumns._ID);
                    qb.appendWhere(" = ");
                    qb.appendWhere(uri.getLastPathSegment());
                    defaultSortOrder = sortOrder;
                    break;
                case FOTA_BADGE_CODE:
                    tableName = FotaBadgeContract.TABLE_NAME;
                    qb.setTables(tableName);
                    defaultSortOrder = sortOrder;
                    break;
                case FOTA_BADGE_ID_CODE:
                    tableName = FotaBadgeContract.TABLE_NAME;
                    qb.setTables(tableName);
                    qb.appendWhere(BaseColumns._ID);
                    qb.appendWhere(" = ");
                    qb.appendWhere(uri.getLastPathSegment());
                    defaultSortOrder = sortOrder;
                    break;
                case DM_ACCOUNT_CODE:
                    tableName = DmAccountContract.TABLE_NAME;
                    qb.setTables(tableName);
                    defaultSortOrder = sortOrder;
                    break;
                case DM_ACCOUNT_ID_CODE:
                    tableName = DmAccountContract.TABLE_NAME;
                    qb.setTables(tableName);
                    qb.appendWhere(BaseColumns._ID);
                    qb.appendWhere(" = ");
                    qb.appendWhere(uri.getLastPathSegment());
                    defaultSortOrder = sortOrder;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
            // When no order was given or chosen, rows come back by _id ascending. For example, a
            // DmAccount query with a null sortOrder uses _id ASC.
            String orderBy = TextUtils.isEmpty(defaultSortOrder) ? BaseColumns._ID + " " + DmAccountContract.ORDER_ASC : defaultSortOrder;
            cursor = qb.query(dbHelper.getReadableDatabase(), projection, selection,
                    selectionArgs, null, null, orderBy);
            // The notification URI is registered only for a provider that is not temporary. This
            // lets the cursor refresh when delete, insert or update notify the same URI.
            if (cursor != null && !this.isTemporary()) {
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
        } catch (final SQLiteDatabaseCorruptException e) {
            Logger.log(TAG, 3, "Exception : SQLiteDatabaseCorruptException");
            resetDatabase();
            return cursor;
        } catch (final NullPointerException e) {
            // After any caught exception the method returns the cursor as it stood, which is null
            // unless the query itself had already returned.
            Logger.log(TAG, 3, "Exception : NullPointerException");
        } catch (final SQLiteException e) {
            Logger.log(TAG, 3, "Exception : SQLiteException");
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName;
        int count;
        String id;
        String where;

        // Unlike the other methods, the URI is matched before the try block. An unknown URI
        // therefore throws before the database is opened.
        switch (URI_MATCHER.match(uri)) {
            case AGENT_SCHEDULE_CODE:
                tableName = AgentScheduleContract.TABLE_NAME;
                break;
            case AGENT_SCHEDULE_ID_CODE:
                id = uri.getLastPathSegment();
                where = BaseColumns._ID + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                selection = where;
                tableName = AgentScheduleContract.TABLE_NAME;
                break;
            case FOTA_BADGE_CODE:
                tableName = FotaBadgeContract.TABLE_NAME;
                break;
            case FOTA_BADGE_ID_CODE:
                id = uri.getLastPathSegment();
                where = BaseColumns._ID + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                selection = where;
                tableName = FotaBadgeContract.TABLE_NAME;
                break;
            case DM_ACCOUNT_CODE:
                tableName = DmAccountContract.TABLE_NAME;
                break;
            case DM_ACCOUNT_ID_CODE:
                id = uri.getLastPathSegment();
                where = BaseColumns._ID + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                selection = where;
                tableName = DmAccountContract.TABLE_NAME;
                break;
            default:
                throw new UnsupportedOperationException("Cannot update URL: " + uri);
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            count = db.update(tableName, values, selection, selectionArgs);
            if (count > 0) {
                // As in delete, observers hear of the change only when at least one row was
                // updated.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (final SQLiteDatabaseCorruptException e) {
            Logger.log(TAG, 3, "Exception : SQLiteDatabaseCorruptException");
            resetDatabase();
            // Both failure paths report zero updated rows, so callers cannot tell a failed update
            // from one that matched no rows.
            count = 0;
            return count;
        } catch (final SQLiteException e) {
            Logger.log(TAG, 3, "Exception : SQLiteException");
            count = 0;
            return count;
        }

        return count;
    }
}
