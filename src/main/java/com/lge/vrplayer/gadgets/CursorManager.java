/*
 * Loads a list of video rows from the media provider asynchronously, keeps the newest non-empty
 * result as the shared cursor, and reports whether the currently playing path is in it. The
 * constructor and reload each start a QueryHandler query. Its completion hands the cursor first to
 * an internal listener, which swaps it in under the object lock, and then to the caller's
 * listener. A worker thread then scans the cursor for the current path, leaves it on the matching
 * row if there is one, and notifies the reload and load listeners. Helpers also look up a file's
 * size and whether rows sit on a USB storage volume.
 */
package com.lge.vrplayer.gadgets;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.provider.MediaStore;

import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

import java.util.List;

public class CursorManager {

    private final static String TAG = "CursorManager";
    /**
     * Passed to every startQuery and handed back unchanged to both completion listeners.
     */
    private final static int TOKEN = 20151107; // QueryHandler Token

    private Context mContext;
    private String mPath;
    private Uri mUri;
    private boolean mIsLockedFile;
    private String mSortOrder;
    private boolean mIsFavorite;
    private int mBucketID;
    private Cursor mCursor;
    private String[] mProjection;
    private boolean mIsFromVideo;
    private QueryCompleteListener mListener;
    // Resolved before the projections below, which include it as a column
    private String mGroupIndex = QueryIndex.getGroupIndexQuery(mContext, "index_key");
    /**
     * Storage id used by isOTGContents. It is static, so all instances share it, and it is
     * overwritten whenever getUsbStorageId finds a non-zero id.
     */
    private static int sMountUsbStorageId = 196609;

    /**
     * Columns requested when not stand-alone; lgProjection adds the favorite and camera columns
     * that the stand-alone selection filters on.
     */
    private String[] nativeProjection = new String[] {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.BOOKMARK,
            MediaStore.Video.VideoColumns.RESOLUTION
    };

    private String[] lgProjection = new String[] {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.SIZE,
            "title_key",
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.BOOKMARK,
            MediaStore.Video.VideoColumns.RESOLUTION,
            "is_favorite",
            "camera_mode",
            mGroupIndex
    };

    /**
     * Listener of the reload whose result is now in mCursor; the compare runnable takes it and
     * clears it, so it is called at most once.
     */
    private ReloadCompleteListener mReloadListener = null;
    /**
     * Held from reload until a non-empty result arrives; a query that returns no rows or null
     * leaves it pending.
     */
    private ReloadCompleteListener mPendingReloadListener = null;
    private LoadCompleteListener mLoadListener = null;


    public CursorManager(Context context, String path, Uri uri, int bucketid,
                         String sortOrder, boolean isFavorite, QueryCompleteListener listener,
                         boolean isFromVideo, LoadCompleteListener loadlistener) {
        closeCursor();

        // The projection must match the query target chosen in queryAsync, since the stand-alone
        // selection names columns only lgProjection includes.
        if (VideoPlayer3DSettings.isStandAlone(context)) {
            mProjection = lgProjection;
        } else {
            mProjection = nativeProjection;
        }

        mContext = context;
        mBucketID = bucketid;
        mSortOrder = sortOrder;
        mIsFavorite = isFavorite;
        mPath = path;
        mUri = uri;
        // Locked videos are queried through this separate provider URI instead of the main video
        // table in stand-alone mode.
        mIsLockedFile = mUri.toString().startsWith("content://media/external/video/locked");
        mListener = listener;
        mLoadListener = loadlistener;
        mIsFromVideo = isFromVideo;

        // With a null path no initial query runs, so no listener is called until reload.
        if (path != null) {
            QueryHandler mQueryHandler = new QueryHandler(mContext, mQueryCompleteListener);
            mQueryHandler.queryAsync();
        }
    }

    /**
     * A favorite list is reported as reloaded at once with no query; otherwise the listener is
     * answered after the new cursor is scanned, receiving false if the current path is no longer
     * listed.
     */
    public void reload(ReloadCompleteListener listener, boolean isFavoriteList) {
        if (isFavoriteList) {
            listener.onReloadComplete(true);
        } else {
            mPendingReloadListener = listener;
            QueryHandler mQueryHandler = new QueryHandler(mContext, mQueryCompleteListener);
            mQueryHandler.queryAsync();
        }
    }

    public interface ReloadCompleteListener {
        void onReloadComplete(boolean isReloaded);
    }

    public interface LoadCompleteListener {
        void onLoadComplete(boolean isLoaded);
    }

    public interface QueryCompleteListener {
        void onQueryComplete(int token, Object cookie, Cursor cursor);
    }

    /**
     * False for a null, closed or empty cursor, so callers never get a cursor without rows.
     */
    private boolean availableCursor() {
        boolean bReturn = true;
        if (mCursor == null || mCursor.isClosed() || mCursor.getCount() == 0) {
            bReturn = false;
        } else {
            VLog.d(TAG,"");
        }
        return bReturn;
    }

    public Cursor getContentListCursor() {
        return availableCursor() ? mCursor : null;
    }

    /**
     * The compare runnable leaves the cursor on the row matching mPath; when nothing matched it
     * sits after the last row, and mPath is kept.
     */
    public void updateCurrentContentPath() {
        if (availableCursor() && !mCursor.isAfterLast() && !mCursor.isBeforeFirst()) {
            mPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
            VLog.e(TAG, "updateCurrentContentPath = " + mPath);
        }
    }

    /**
     * Synchronized so it cannot close the cursor while the compare runnable iterates it under the
     * same lock.
     */
    public synchronized void closeCursor() {
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
    }

    /**
     * Returns the SIZE of the first row whose DATA equals fileName; no match, a null cursor or any
     * exception all yield 0.
     */
    public static long getSizeFromFilePath(Context context, String fileName) {
        Cursor c = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            c = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {
                    MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA
            }, MediaStore.MediaColumns.DATA + "=?", new String[] {
                fileName
            }, null);

            if ((c != null) && (c.getCount() > 0)) {
                if (c.moveToFirst()) {
                    return c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                }
            }
        } catch (Exception e) {
            VLog.e(TAG, e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        VLog.d(TAG, "Can't get file size");
        return 0;
    }

    /**
     * Completion is delivered on the looper of the thread that created the handler, then passed to
     * both listeners.
     */
    public class QueryHandler extends AsyncQueryHandler {
        private QueryCompleteListener mQueryCompleteListener;

        public QueryHandler(Context context, QueryCompleteListener listener) {
            super(context.getContentResolver());
            // Writes the outer class's mContext, which all later queries use.
            mContext = context;
            mQueryCompleteListener = listener;
        }

        public void queryAsync() {
            Uri uri = null;
            String selection = null;
            try {
                // For bucket 5 the selection becomes camera_mode = '101' AND bucket_id = '5'; with
                // bucket -1 and favorites it ends with is_favorite = '1'; otherwise mUri is
                // queried with no selection.
                if (VideoPlayer3DSettings.isStandAlone(mContext) && !mIsFromVideo) {
                    if (mIsLockedFile) {
                        uri = Uri.parse("content://media/external/video/locked");
                    } else {
                        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }

                    StringBuilder sb = new StringBuilder();
                    sb.append("camera_mode")
                            .append(" = '")
                            .append("101")
                            .append("'");

                    // A bucket filter takes precedence, so the favorite flag is ignored whenever a
                    // bucket is given.
                    if (mBucketID != -1) {
                        sb.append(" AND ")
                                .append(MediaStore.Video.Media.BUCKET_ID)
                                .append(" = '")
                                .append(mBucketID)
                                .append("'");
                    } else if (mIsFavorite) {
                        sb.append(" AND ")
                                .append("is_favorite")
                                .append(" = '1'");
                    }
                    selection = sb.toString();
                } else {
                    uri = mUri;
                }
                VLog.d(TAG, "QueryStart");
                // If building the query throws, the exception is only logged, no query starts and
                // no listener is called.
                startQuery(TOKEN, null, uri, mProjection, selection, null, mSortOrder);
            } catch (Exception e) {
                VLog.e(TAG, "error");
            }
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // The internal listener runs first, so mCursor is already replaced when the caller's
            // listener sees the cursor.
            mQueryCompleteListener.onQueryComplete(token, cookie, cursor);
            mListener.onQueryComplete(token, cookie, cursor);
        }
    }

    /**
     * Walks rows from the first until DATA equals mPath, leaving the cursor on that row, then
     * calls listeners outside the lock.
     */
    private Runnable mCompareRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isFindCurrentPlaying = false;
            ReloadCompleteListener reloadListener;
            synchronized (CursorManager.this) {
                if (mCursor != null && !mCursor.isClosed() && mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    int iOfData = mCursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                    do {
                        if (mCursor.getString(iOfData).equals(mPath)) {
                            isFindCurrentPlaying = true;
                            break;
                        }
                    } while (mCursor.moveToNext());
                }
                // Taking the listener and clearing it under the lock keeps a later result from
                // reporting the same reload again.
                reloadListener = mReloadListener;
                mReloadListener = null;
            }

            if (reloadListener != null) {
                reloadListener.onReloadComplete(isFindCurrentPlaying);
            }

            // The load listener is called after every non-empty result, from the worker thread.
            if (mLoadListener != null) {
                mLoadListener.onLoadComplete(isFindCurrentPlaying);
            }
        }
    };
    private QueryCompleteListener mQueryCompleteListener = new QueryCompleteListener() {
        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            if (cursor != null && !cursor.isClosed()) {
                // An empty result also closes the previous cursor, so getContentListCursor returns
                // null afterwards.
                if (cursor.getCount() == 0) {
                    VLog.w(TAG,"cursor count is 0");
                    closeCursor();
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    // The swap and listener handoff happen under the lock the compare runnable
                    // holds while scanning, so it never reads a closed cursor.
                    synchronized (CursorManager.this) {
                        closeCursor();
                        mCursor = cursor;
                        mReloadListener = mPendingReloadListener;
                        mPendingReloadListener = null;
                    }
                    VLog.d(TAG, "mCursor = " + mCursor.getCount());

                    // Look for the current path in the new cursor off the calling thread
                    Thread compThread = new Thread(mCompareRunnable);
                    compThread.start();
                }
            } else {
                VLog.w(TAG,"cursor is null");
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    };

    /**
     * True when mUri has at least one row whose storage_id equals the USB id; a failed or null
     * query counts as zero rows.
     */
    public boolean isOTGContents() {
        String[] cols = new String[] { MediaStore.MediaColumns.DATA };
        Cursor cursor = null;
        int cnt = 0;

        int usbStorageId = getUsbStorageId();
        if (usbStorageId != 0) {
            sMountUsbStorageId = usbStorageId;
        }

        try {
            String where = "storage_id" + " = "
                    + sMountUsbStorageId;
            cursor = mContext.getContentResolver().query(mUri, cols, where,
                    null, null);
            cnt = (cursor != null) ? cursor.getCount() : 0;
            VLog.d(TAG, "cnt is " + cnt);
        } catch (SQLiteException e) {
            VLog.e(TAG, "Query Error.");
        } catch (Exception e) {
            e.printStackTrace();
            VLog.e(TAG, "Query Error.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cnt > 0 ? true : false;
    }

    /**
     * Returns the stable MTP storage id of the mounted, readable, invisible public volume whose
     * internal path prefixes mPath; otherwise 0, including before API level M or when these
     * methods are missing.
     */
    private int getUsbStorageId() {
        int storageId = 0;
        if (mPath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                final StorageManager mStorageManager =
                        (StorageManager) mContext.getSystemService(mContext.STORAGE_SERVICE);
                if (mStorageManager != null) {
                    List<VolumeInfo> volumes = mStorageManager.getVolumes();
                    if (volumes != null) {
                        for (int i = 0; i < volumes.size(); i++) {
                            VolumeInfo volume = volumes.get(i);
                            boolean isTypePortEmul = (volume.getType() == VolumeInfo.TYPE_PUBLIC);
                            if (isTypePortEmul && volume.isMountedReadable() &&
                                !volume.isVisible()) {
                                if (mPath.startsWith(volume.internalPath)) {
                                    String fsUuid = volume.getFsUuid();
                                    return VolumeInfo.buildStableMtpStorageId(fsUuid);
                                }
                            }
                        }
                    }
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }
        return storageId;
    }
}
