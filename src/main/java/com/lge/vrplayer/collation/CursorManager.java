/*
 * Holds the video cursor the player works from, filled by an asynchronous MediaStore query started
 * in the constructor or in requestCheck. QueryHandler builds that query from this object's
 * projection, bucket, favorites and sort fields. When it completes, CursorResultListener swaps in
 * the new cursor and starts CursorCheckTask, which reports whether contentPath is among the rows.
 * The cursor field is shared with that background thread, and both closeCursor and the task
 * synchronize on this instance. Separate helpers read one file's size and count videos on a
 * storage volume.
 */
package com.lge.vrplayer.collation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.provider.MediaStore;

import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

import java.util.List;

public class CursorManager {
    private static final String TAG = "CursorManager";

    /**
     * SQL expression for the group index column from CollationGroupSql; it is null until the
     * constructor sets it.
     */
    private String indexKeyColumn;
    private String[] basicProjection = new String[] {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BOOKMARK,
            MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_TAKEN
    };
    /**
     * The last slot takes indexKeyColumn while that field is still null; the constructor
     * overwrites it afterwards.
     */
    private String[] fullProjection = new String[] {
            MediaStore.Files.FileColumns._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE,
            "title_key", MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.BOOKMARK,
            MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.DATE_TAKEN,
            "is_favorite", "camera_mode",
            indexKeyColumn
    };
    /**
     * Same value as the token QueryHandler passes to startQuery.
     */
    private static final int QUERY_TOKEN = 20151107;

    /**
     * Internal listener that adopts each finished query's cursor; QueryHandler calls it before the
     * outside callback.
     */
    private QueryListener queryListener = new CursorResultListener(this);

    /**
     * Synchronously reads SIZE from the first MediaStore video row whose DATA equals path. It
     * returns 0 when no row matches, the cursor is null or the query throws, so 0 cannot be told
     * apart from an empty file.
     */
    public static long getFileSize(Context context, String path) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[] {
                            MediaStore.Video.Media.SIZE,
                            MediaStore.Video.Media.DATA
                    },
                    MediaStore.Video.Media.DATA + "=?",
                    new String[] {path},
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    long fileSize = cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    return fileSize;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        } finally {
            // Runs on every path, including after the early return of the size.
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.debug(TAG, "Can't get file size");
        return 0;
    }

    /**
     * Started on a new thread each time a query returns at least one row.
     */
    Runnable cursorCheckTask = new CursorCheckTask(this);

    /**
     * Path of the video being played; CursorCheckTask compares it with each row's DATA.
     */
    String contentPath;
    /**
     * Current query result. CursorResultListener replaces it, closeCursor closes it, and the
     * background check reads it.
     */
    Cursor cursor;
    /**
     * -1 means QueryHandler applies no bucket filter; any other value limits rows to that bucket
     * and overrides favoritesOnly.
     */
    int bucketId;
    boolean favoritesOnly = false;
    /**
     * When true, QueryHandler queries contentUri without the camera_mode filter, sorted by _id
     * descending.
     */
    boolean skipCameraFilter = false;
    String sortOrder;
    ScanCompleteListener scanListener = null;
    String[] projection;
    Uri contentUri;
    QueryListener callback;
    Context context;
    /**
     * True when contentUri starts with the locked video URI; QueryHandler then queries that locked
     * URI.
     */
    boolean locked;

    /**
     * Pending one-shot callback from requestCheck; CursorCheckTask calls it and then clears it.
     */
    ResultCallback resultCallback = null;

    /**
     * Stores the query settings and, only when path is non-null, starts the first asynchronous
     * query. With a null path no cursor is loaded until requestCheck runs.
     */
    public CursorManager(Context context, String path, Uri uri, int bucketId,
                         String sortOrder, boolean favoritesOnly, QueryListener callback,
                         boolean skipCameraFilter, ScanCompleteListener listener) {

        closeCursor();

        this.indexKeyColumn = CollationGroupSql.buildGroupIndexSql(context, "index_key");
        // Fills the projection slot that was still null when the array was built.
        this.fullProjection[this.fullProjection.length - 1] = this.indexKeyColumn;

        // Only the VR player package gets the extended projection with the favorite, camera_mode
        // and index_key columns.
        if (AppConfig.isVrPlayerPackage(context)) {
            this.projection = fullProjection;
        } else {
            this.projection = basicProjection;
        }

        this.context = context;
        this.bucketId = bucketId;
        this.sortOrder = sortOrder;
        this.favoritesOnly = favoritesOnly;
        this.contentPath = path;
        this.contentUri = uri;
        // uri must be non-null here, or toString throws.
        this.locked = this.contentUri.toString().startsWith("content://media/external/video/locked");
        this.callback = callback;
        this.skipCameraFilter = skipCameraFilter;
        this.scanListener = listener;

        if (path != null) {
            QueryHandler queryHandler = new QueryHandler(this, this.context, queryListener);
            queryHandler.queryContent();
        }
    }

    /**
     * True only for an open cursor with at least one row.
     */
    private boolean isCursorValid() {
        if (cursor != null && !cursor.isClosed() && cursor.getCount() != 0) {
            Logger.debug(TAG, "");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static, so the last id any instance found is reused by later hasVideosOnStorage calls when
     * no volume matches.
     */
    private static int storageId = 0x30001;

    // MTP storage id of the readable, hidden public volume holding the current content, or 0
    private int getStorageId() {
        int id = 0;
        if (contentPath == null) {
            return id;
        }

        // Volume lookup is attempted only from API 23 on; older releases get 0.
        if (Build.VERSION.SDK_INT < 23) {
            return 0;
        }

        // NoSuchMethodError is caught because getVolumes and the VolumeInfo members are not public
        // SDK API; when they are absent the id stays 0.
        try {
            StorageManager stMgr = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
            if (stMgr != null) {
                List<VolumeInfo> volList = stMgr.getVolumes();
                if (volList != null) {
                    for (int i = 0; i < volList.size(); i++) {
                        VolumeInfo volInfo = volList.get(i);
                        boolean isPublic = volInfo.getType() == VolumeInfo.TYPE_PUBLIC;
                        // Considers only public volumes that are mounted readable and not visible;
                        // the first one whose internal path prefixes contentPath wins.
                        if (isPublic && volInfo.isMountedReadable() && !volInfo.isVisible()) {
                            String internalPath = volInfo.internalPath;
                            if (contentPath.startsWith(internalPath)) {
                                String fsuuid = volInfo.getFsUuid();
                                id = VolumeInfo.buildStableMtpStorageId(fsuuid);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Returns null instead of a closed or empty cursor, so callers must null-check.
     */
    public Cursor getCursor() {
        if (isCursorValid()) {
            return cursor;
        }
        return null;
    }

    /**
     * While playing, reports true at once without querying. Otherwise it stores callback and
     * starts a new query, and the CursorCheckTask that follows calls it. A second call before that
     * query finishes replaces the pending callback.
     */
    public void requestCheck(ResultCallback callback, boolean isPlaying) {
        if (isPlaying) {
            callback.onResult(true);
        } else {
            resultCallback = callback;
            QueryHandler queryHandler = new QueryHandler(this, context, queryListener);
            queryHandler.queryContent();
        }
    }

    /**
     * Only stores the new values; no query is started here.
     */
    public void setContent(String path, Uri uri) {
        contentPath = path;
        contentUri = uri;
    }

    /**
     * Copies the DATA of the row the cursor points at into contentPath. It does nothing when the
     * cursor is invalid or sits before the first or after the last row.
     */
    public void updateCurrentPath() {
        if (isCursorValid() && !cursor.isAfterLast() && !cursor.isBeforeFirst()) {
            contentPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            Logger.error(TAG, "updateCurrentContentPath = " + contentPath);
        }
    }

    /**
     * Synchronized on this instance, like the scan in CursorCheckTask.
     */
    public synchronized void closeCursor() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Counts rows of contentUri whose storage_id equals the volume id from getStorageId. When no
     * volume matches, it uses the last stored id, which starts at 0x30001. Any query error counts
     * as zero rows.
     */
    public boolean hasVideosOnStorage() {
        // Only DATA is projected because only the row count is used.
        String[] projection = {
                MediaStore.Files.FileColumns.DATA,
        };
        Cursor query = null;
        int count = 0;

        int id = getStorageId();
        if (id != 0) {
            storageId = id;
        }

        try {
            query = context.getContentResolver().query(contentUri, projection,
                        "storage_id = " + storageId, null, null);
            count = (query != null) ? query.getCount() : 0;
            Logger.debug(TAG, "cnt is " + count);
        } catch (SQLiteException e) {
            Logger.error(TAG, "Query Error.");
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error(TAG, "Query Error.");
        } finally {
            if (query != null) {
                query.close();
            }
        }

        return (count > 0);
    }

}
