/*
 * Static helpers over the MediaStore through a ContentResolver: reading one column or the date
 * taken of a media URI, updating its path or date taken, copying or moving one image or video row
 * to a new file path, and checking whether a folder holds any image or video. Copy and move share
 * one path: query the source row, turn its columns into ContentValues minus per-row and storage
 * columns, set the new _data and title, insert into the image or video table chosen by an int
 * type, and for a move delete the source. Failures surface as false, null or -1 rather than thrown
 * exceptions, and no state is shared between calls.
 */
package com.lge.gallery.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class MediaDbUtil {
    private static final String TAG = "DBUtil";
    /**
     * Gates logCopy; while false, no per-column logging happens.
     */
    private static final boolean DEBUG = false;
    private static final String DATA_COLUMN = MediaStore.MediaColumns.DATA;
    private static final String TITLE_COLUMN = MediaStore.MediaColumns.TITLE;
    private static final String DISPLAY_NAME_COLUMN = MediaStore.MediaColumns.DISPLAY_NAME;
    private static final String ID_COLUMN = MediaStore.MediaColumns._ID;
    private static final String DATE_ADDED_COLUMN = MediaStore.Images.ImageColumns.DATE_ADDED;
    private static final String MINI_THUMB_MAGIC_COLUMN = MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC;
    private static final String PICASA_ID_COLUMN = MediaStore.Images.ImageColumns.PICASA_ID;
    private static final String BUCKET_ID_COLUMN = MediaStore.Images.ImageColumns.BUCKET_ID;
    /**
     * Plain string names for these two columns; like the other excluded columns below, they are
     * used only to keep them out of copied rows.
     */
    private static final String STORAGE_TYPE_COLUMN = "storage_type";
    private static final String STORAGE_ID_COLUMN = "storage_id";
    public static final String BURST_ID_COLUMN = "burst_id";
    /**
     * Copied into a new row only on a move, because copyRecordInternal passes deleteOriginal as
     * includeFavorite.
     */
    public static final String FAVORITE_COLUMN = "is_favorite";

    /**
     * Aggregate projection whose single result column holds the match count, read with getInt(0)
     * in hasMediaInFolder.
     */
    private static final String[] COUNT_PROJECTION = {"count(*)"};
    /**
     * Matches rows that are images or videos and whose _data is LIKE the bound pattern; ESCAPE
     * lets a backslash before % or _ in the argument match that character literally instead of as
     * a wildcard.
     */
    private static final String IMAGE_VIDEO_SELECTION = "((media_type = "
            + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR media_type = "
            + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ") AND _data LIKE ? ESCAPE '\\')";

    /**
     * Insert target for type 0; VIDEO_URI below is the target for type 1.
     */
    static final Uri IMAGE_URI =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    static final Uri VIDEO_URI =
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * Files table spans every media type, so the selection itself must narrow the rows to images
     * and videos.
     */
    private static final Uri FILES_URI =
            MediaStore.Files.getContentUri("external");

    /**
     * Returns the given resolver, or the context's own when it is null; context must be non-null
     * in that case.
     */
    private static final ContentResolver resolveResolver(
            Context context, ContentResolver resolver) {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        return resolver;
    }

    /**
     * Sets _data and title for the destination path and, when the file exists and cv carries
     * date_modified in seconds, stamps the file with that time in milliseconds, e.g. 1600000000
     * becomes 1600000000000. Returns false only for a null cv or path; the result of
     * setLastModified is not checked, and display name is not set here.
     */
    private static final boolean putDataPath(ContentValues cv, String path) {
        if (cv == null || path == null) {
            return false;
        }

        cv.put(DATA_COLUMN, path);
        cv.put(TITLE_COLUMN, PathUtils.getNameWithoutExtension(path));
        File destFile = new File(path);
        if (destFile.exists()) {
            Long dateModifiedInSeconds = cv.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED);
            if (dateModifiedInSeconds != null) {
                destFile.setLastModified(dateModifiedInSeconds * 1000L);
            }
        }

        return true;
    }

    private static void logCopy(String column, String type, String value) {
        if (DEBUG) {
            Log.d(TAG, "copy values : column=" + column + ", type=" + type + ", value=" + value);
        }
    }

    /**
     * Copies the first cursor row into ContentValues keyed by projection names, skipping _id,
     * blobs and nulls. The loop indexes projections by the cursor's column count, so projections
     * needs at least that many entries or an ArrayIndexOutOfBoundsException escapes.
     */
    @Deprecated
    private static final ContentValues projectionToValues(
            String[] projections, Cursor c) throws Exception {
        ContentValues cv = null;
        // The null check must come before moveToFirst; an empty cursor gives null rather than an
        // empty set of values.
        if (c == null || !c.moveToFirst() || projections == null) {
            return null;
        }
        cv = new ContentValues();
        final int COLUMN_COUNT = c.getColumnCount();
        String column = null;
        String stringVal = null;
        int index = 0;
        int type = Cursor.FIELD_TYPE_NULL;
        for (int i = 0; i < COLUMN_COUNT; i++) {
            column = projections[i];
            if (!column.equals(ID_COLUMN)) {
                index = c.getColumnIndex(column);
                type = c.getType(index);
                switch (type) {
                case Cursor.FIELD_TYPE_STRING:
                    stringVal = c.getString(index);
                    cv.put(column, stringVal);
                    logCopy(column, String.valueOf(type), String.valueOf(stringVal));
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    long longVal = c.getLong(index);
                    cv.put(column, longVal);
                    logCopy(column, String.valueOf(type), String.valueOf(longVal));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    float floatVal = c.getFloat(index);
                    cv.put(column, floatVal);
                    logCopy(column, String.valueOf(type), String.valueOf(floatVal));
                    break;
                // Blob and null columns are left out, so the insert falls back to the provider's
                // default for them.
                case Cursor.FIELD_TYPE_BLOB:
                case Cursor.FIELD_TYPE_NULL:
                    //skip this column
                    logCopy(column, String.valueOf(type), "");
                    break;
                default:
                    Log.e(TAG, "Error is occured : projection=" + column + ", type=" + type);
                    throw new Exception("Error while copying records.");
                }
            }
        }

        return cv;
    }

    /**
     * Builds insert values from the first row by walking every column the cursor returned, not a
     * caller list, so the projection passed to the query decides what can be copied.
     * includeFavorite controls whether is_favorite comes along.
     */
    private static final ContentValues cursorToValues( Cursor c,
            boolean includeFavorite) throws Exception {
        // The values which is the result of this method will be used on insert.
        ContentValues cv = null;
        // A null or empty cursor gives null, which copyRecordInternal reports as false.
        if (c == null || !c.moveToFirst()) {
            return null;
        }

        cv = new ContentValues();
        String column = null;
        String stringVal = null;
        int index = 0;
        int type = Cursor.FIELD_TYPE_NULL;
        final String[] columnNames = c.getColumnNames();
        for (String columnName : columnNames) {
            // Do not copy _id, date_added, mini_thumb_magic and the other
            // excluded columns; the favorite flag only when requested.
            if (columnName != null && !ID_COLUMN.equals(columnName)
                    && !DATE_ADDED_COLUMN.equals(columnName)
                    && !MINI_THUMB_MAGIC_COLUMN.equals(columnName)
                    && !PICASA_ID_COLUMN.equals(columnName)
                    && !BUCKET_ID_COLUMN.equals(columnName)
                    && !STORAGE_TYPE_COLUMN.equals(columnName)
                    && !STORAGE_ID_COLUMN.equals(columnName)
                    && !BURST_ID_COLUMN.equals(columnName)
                    && !DISPLAY_NAME_COLUMN.equals(columnName)
                    && (includeFavorite || !FAVORITE_COLUMN.equals(columnName))) {
                column = columnName;
                index = c.getColumnIndex(column);
                type = c.getType(index);
                // Integers go through getLong so 64-bit values such as millisecond timestamps keep
                // their range, while getFloat narrows a stored double to float precision.
                switch (type) {
                    case Cursor.FIELD_TYPE_STRING:
                        stringVal = c.getString(index);
                        cv.put(column, stringVal);
                        logCopy(column, String.valueOf(type), String.valueOf(stringVal));
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        long longVal = c.getLong(index);
                        cv.put(column, longVal);
                        logCopy(column, String.valueOf(type), String.valueOf(longVal));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        float floatVal = c.getFloat(index);
                        cv.put(column, floatVal);
                        logCopy(column, String.valueOf(type), String.valueOf(floatVal));
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                    case Cursor.FIELD_TYPE_NULL:
                        //skip this column
                        logCopy(column, String.valueOf(type), "");
                        break;
                    // Any other type code aborts the whole copy; copyRecordInternal catches the
                    // exception and returns false.
                    default:
                        Log.e(TAG, "Error is occured : projection=" + column + ", type=" + type);
                        throw new Exception("Error while copying records.");
                }
            }
        }

        return cv;
    }

    // type 0 inserts into the image table, type 1 into the video table.
    private static boolean insertValues(Context context,
            ContentResolver cr, ContentValues cv, int type) throws Exception {
        // Stays null unless an insert runs; only a null result from insert counts as failure.
        Uri insertUri = null;
        boolean result = true;

        // A type other than 0 or 1 inserts nothing and returns false, which also stops
        // copyRecordInternal from deleting the source.
        switch (type) {
            case 0:
                insertUri = cr.insert(IMAGE_URI, cv);
                // insert returns null when the provider refuses the row; throwing here makes
                // copyRecordInternal return false before any delete can happen.
                if (insertUri == null) {
                    Log.e(TAG, "Insert operation is failed.");
                    throw new Exception("Error while inserting records.");
                }
                break;
            case 1:
                insertUri = cr.insert(VIDEO_URI, cv);
                if (insertUri == null) {
                    Log.e(TAG, "Insert operation is failed.");
                    throw new Exception("Error while inserting records.");
                }
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Deletes every row matched by uri with no selection, so uri should name the single source
     * row. Zero rows deleted is treated as failure and thrown.
     */
    private static final void deleteRecords( ContentResolver cr,
            Uri uri) throws Exception {
        int result = cr.delete(uri, null, null);
        if (result == 0) {
            Log.e(TAG, "delete operation is failed.");
            throw new Exception("Error while deleting records.");
        }
    }

    /**
     * Shared body of copyRecord and moveRecord. Returns false for null context, uri or destPath,
     * for an empty or unreadable source row, and for any exception from query, insert or delete.
     */
    private static final boolean copyRecordInternal(Context context,
            ContentResolver cr, Uri uri, String destPath,
            String[] projections, int type, boolean deleteOriginal) {
        if (context == null || uri == null || destPath == null) {
            return false;
        }
        // Both public callers already pass a resolver, so this only matters for a direct call with
        // null.
        cr = resolveResolver(context, cr);
        Cursor c = null;
        try {
            c = cr.query(uri, projections, null, null, null);
            // Passing deleteOriginal as includeFavorite means a move keeps the favorite flag and a
            // copy drops it.
            ContentValues cv = cursorToValues(c, deleteOriginal);
            if (cv == null) {
                return false;
            }
            // Runs after cursorToValues so the copied _data and title are overwritten with
            // destination values; its return value is ignored because cv and destPath are non-null
            // here.
            putDataPath(cv, destPath);
            // Short-circuit order matters: the source is deleted only after a successful insert.
            // If the delete then fails, the method returns false even though the new row already
            // exists.
            if (insertValues(context, cr, cv, type) && deleteOriginal) {
                deleteRecords(cr, uri);
            }
            return true;
        } catch (NullPointerException e) {
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            // Closes the cursor on every exit, including the early return and the catch paths.
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Sets _data, title and display name together from one path through PathUtils, so the three
     * columns agree with each other.
     */
    private static void putPathValues(ContentValues contentValues, String path) {
        contentValues.put(DATA_COLUMN, path);
        contentValues.put(TITLE_COLUMN, PathUtils.getNameWithoutExtension(path));
        contentValues.put(DISPLAY_NAME_COLUMN, PathUtils.getFileName(path));
    }

    /**
     * Repoints an existing row at destPath and returns true only when update reports at least one
     * changed row. The file on disk is not moved, and null input or any exception gives false.
     */
    public static final boolean updateDataPath(Context context,
            Uri uri, String destPath) {
        if (context == null || uri == null || destPath == null) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        putPathValues(contentValues, destPath);

        try {
            return context.getContentResolver().update(uri, contentValues, null, null) != 0;
        } catch (NullPointerException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * copyRecord
     * <br>Desc : Copy the record to another path without deleting the original record, if success return true
     * <br>eg : copy the pic which from DCIM to your customize path
     * @param context   -the context
     * @param uri        -the uri which you are willing to copy,like content://media/external/video/media/4
     * @param destPath   -the path you are willing to save the media
     * @param projections  -the projection array used by getResolver.query()
     * @param type       -0 for image, 1 for video
     * @return         -the status the query
     */
    public static final boolean copyRecord(Context context, Uri uri, String destPath,
            String[] projections, int type) {
        // getContentResolver is called before copyRecordInternal's null checks, so a null context
        // throws NullPointerException here instead of returning false.
        ContentResolver cr = context.getContentResolver();
        return copyRecordInternal(context, cr, uri, destPath, projections, type, false);
    }

    /**
     * moveRecord
     * <br>Desc : Copy the record to another path and delete the original record once inserted, if success return true
     * <br>eg : move the pic which from DCIM to your customize path
     * @param context   -the context
     * @param uri        -the uri which you are willing to move,like content://media/external/video/media/4
     * @param destPath   -the path you are willing to move to
     * @param projections  -the projections
     * @param type       -0 for image, 1 for video
     * @return         -the status the query
     */
    public static final boolean moveRecord(Context context, Uri uri, String destPath,
            String[] projections, int type) {
        // Same call as copyRecord, with deleteOriginal set, so the source row is removed after a
        // successful insert.
        ContentResolver cr = context.getContentResolver();
        return copyRecordInternal(context, cr, uri, destPath, projections, type, true);
    }

    /**
     * Selects rows by _id as a bound argument, so uri should be a table URI rather than one that
     * already names an item. Returns null if the query throws; the caller owns the returned cursor
     * and must close it.
     */
    public static Cursor queryById(ContentResolver cr, Uri uri,
            String[] projections, int id) {
        Cursor c = null;
        try {
            c = cr.query(uri, projections, ID_COLUMN + "=?",
                    new String[] {
                        String.valueOf(id)
                    }, null);
        } catch (Exception e) {
            Log.w(TAG, "Database query failed for any exception.");
        }
        return c;
    }
    
    /**
     * Reads one column as a string from the first row. Gives null for null input, a null or empty
     * cursor, a column missing from the result (getColumnIndexOrThrow throws and the catch
     * swallows it), or any other exception.
     */
    private static String queryColumn(Context context, Uri uri, String column) {
        String value = null;
        ContentResolver cr = null;
        Cursor cursor = null;
        final String[] projection = new String[] {column};

        try {
            if (context == null || uri == null) return value;

            cr = context.getContentResolver();
            cursor = cr.query(uri, projection, null, null, null);
            if (cursor == null) return value;

            int idx = cursor.getColumnIndexOrThrow(column);
            // Only the first row is read; any other matched rows are ignored.
            value = (cursor.moveToFirst()) ? cursor.getString(idx) : null;
        } catch (Exception e) {
            return value;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return value;
    }

    public static String getDataPath(Context context, Uri uri) {
        return queryColumn(context, uri, DATA_COLUMN);
    }

    public static String getMimeType(Context context, Uri uri) {
        return queryColumn(context, uri, "mime_type");
    }

    /**
     * Returns the datetaken value of the first row, in milliseconds as MediaStore stores it, or -1
     * for null input, a null or empty cursor, a missing column, or any exception, which is logged.
     */
    public static long getDateTaken(Context context, Uri uri) {
        long dateTaken = -1;
        ContentResolver cr = null;
        Cursor c = null;
        final String[] projection = new String[] {
                "datetaken"
        };

        try {
            if (context == null || uri == null) return dateTaken;

            cr = context.getContentResolver();
            c = cr.query(uri, projection, null, null, null);
            if (c == null) return dateTaken;
            int idx = c.getColumnIndexOrThrow("datetaken");
            dateTaken = (c.moveToFirst()) ? c.getLong(idx) : -1;
        } catch (Exception e) {
            Log.w(TAG, "fail to query, uri:" + uri + ", error:" + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return dateTaken;
    }

    /**
     * Negative values are ignored, so the -1 that getDateTaken returns for no value can be passed
     * back without being written. The updated row count is not checked and exceptions are only
     * logged.
     */
    public static void updateDateTaken(Context context, Uri uri, long dateTaken) {
        if (context == null || uri == null || dateTaken < 0) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("datetaken", dateTaken);

        try {
            context.getContentResolver().update(uri, values, null, null);
        } catch (Exception e) {
            Log.w(TAG, "fail to update, uri:" + uri + ", error:" + e.getMessage());
        }
    }

    /**
     * Returns false only when the count query succeeds and reports zero images or videos under
     * folderPath. A null context, an empty path, a null or empty cursor, or a failed query all
     * give true, so the folder is treated as non-empty whenever the answer is unknown.
     */
    public static boolean hasMediaInFolder(Context c, String folderPath) {
        if (c == null || TextUtils.isEmpty(folderPath)) return true;

        // The limit parameter is appended to the URI, but count(*) already yields a single row.
        Uri uri = FILES_URI.buildUpon().appendQueryParameter("limit", "1").build();
        // The trailing separator keeps sibling folders out of the prefix match: with a /
        // separator, /sdcard/Pic becomes /sdcard/Pic/, so /sdcard/Pictures/x.jpg is not counted.
        if (!folderPath.endsWith(PathUtils.SEPARATOR)) {
            folderPath = folderPath.concat(PathUtils.SEPARATOR);
        }
        // Backslashes are escaped first so the escapes added for % and _ are not doubled. Then %
        // is appended as the prefix wildcard, e.g. /sdcard/my_pics/ becomes /sdcard/my\_pics/%.
        String[] args = {folderPath.replace("\\", "\\\\").replace("%", "\\%")
                .replace("_", "\\_") + "%"};
        Cursor cursor = null;

        try {
            cursor = c.getContentResolver().query(uri, COUNT_PROJECTION,
                    IMAGE_VIDEO_SELECTION, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is the count(*) value from COUNT_PROJECTION.
                int count = cursor.getInt(0);
                if (count <= 0) {
                    Log.i(TAG, "No item in : " + folderPath);
                    return false;
                }
            }
        } catch (Exception ex) {
            // If a query fails for any reason, assume that the folder is not empty.
            ex.printStackTrace();
        } finally {
            if (cursor != null) { cursor.close(); }
        }
        return true;
    }
}
