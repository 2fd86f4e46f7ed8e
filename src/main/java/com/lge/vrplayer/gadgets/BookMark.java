/*
 * Stores and restores the resume position of a video, and marks a video as now playing.
 * Media-provider URIs keep the position in the BOOKMARK column through the content resolver. Other
 * URIs share one slot in a private preferences file that holds a single time and the URI it
 * belongs to, so saving a second stream replaces the first. With fromVideo true, positions live
 * only in a field of this instance and no storage is touched. The read paths return 0 instead of a
 * stored position larger than the duration.
 */
package com.lge.vrplayer.gadgets;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;

import com.lge.database.sqlite.SqliteWrapper;
import com.lge.vrplayer.constants.GadgetConstants;
import com.lge.vrplayer.constants.IntentConstants;
import com.lge.vrplayer.util.VLog;

/**
 * This class is to bookmark
 */
public class BookMark {

    private static final String TAG = "BookMark";

    /**
     * Serves both as the preferences file name and as the key of the stored time inside it.
     */
    private static final String STREAMING_BOOKMARK_KEY = "streaming_bookmark_key";
    private static final String STREAMING_BOOKMARK_URI_KEY = "last_played_uri";
    private Context mContext;
    private SharedPreferences mPref;
    /**
     * Used only when mIsFromVideo is true; the value is lost with this instance.
     */
    private int mBookmarkTimeForFromVideo = 0;
    private boolean mIsFromVideo;

    /**
     * @param context
     * @param fromVideo if true, the bookmark is kept in memory only and the DB is not touched.
     */
    public BookMark(Context context, boolean fromVideo) {
        mContext = context;
        mPref = mContext.getSharedPreferences(STREAMING_BOOKMARK_KEY, Context.MODE_PRIVATE);
        mIsFromVideo = fromVideo;
    }

    /**
     * Extract boolean value for setting bookmark.
     *
     * @param timems
     */
    public boolean setBookMark(Uri uri, int timems) {
        boolean commitOK = false;
        if (!mIsFromVideo) {
            if (uri != null) {
                if (isLocalContents(uri)) {
                    ContentValues values = new ContentValues();
                    // The position is written as a string form of the milliseconds value.
                    values.put(MediaStore.Video.Media.BOOKMARK, Integer.toString(timems));
                    VLog.d(TAG, "setBookMark uri = " + uri.toString() + " bookmark = " + timems);
                    int ret = mContext.getContentResolver().update(uri, values, null, null);
                    // update returns the number of rows changed; 0 means the uri matched no row,
                    // so false is returned.
                    if (ret > 0) {
                        commitOK = true;
                    }

                } else {
                    SharedPreferences.Editor editor = mPref.edit();
                    editor.putInt(STREAMING_BOOKMARK_KEY, timems);
                    editor.putString(STREAMING_BOOKMARK_URI_KEY, uri.toString());
                    editor.commit();
                    commitOK = true;
                }

            }
        } else {
            VLog.d(TAG, "From video, time:"+timems);
            mBookmarkTimeForFromVideo = timems;
            commitOK = false;
        }

        return commitOK;
    }

    /**
     * Returns bookmark for reloading current favorite.
     * @param uri
     * @return bookmark time if uri is local contents, 0 if others.
     */
    public int getBookMarkForFavoriteReload(Uri uri){
        return queryJustForCurrent(uri);
    }

    /**
     * Takes the position from one of three places: the current row of a cursor, a fresh query by
     * uri when no cursor is given, or the preferences slot for non-provider URIs. A non-null
     * cursor that sits before its first row (position -1) yields 0.
     */
    public int getBookMark(Uri uri,Cursor cursor) {
        int bookmark = 0;
        if (!mIsFromVideo) {
            if (uri != null) {
                // cursor may be null. In this case, the bookmark is queried by uri.
                if (isLocalContents(uri)) {
                    if (cursor != null && cursor.getPosition() != -1) {
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        bookmark = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BOOKMARK));
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        VLog.d(TAG, "getBookMark uri = " + uri.toString() + " bookmark = " + bookmark
                                + " duration = " + duration + " id =  " + id);
                        // Example: duration 60000 with a stored 75000 gives 0; a stored 30000 is
                        // kept as 30000.
                        bookmark = (duration >= bookmark) ? bookmark : 0;
                    } else if (cursor == null && mContext != null) {
                        return queryJustForCurrent(uri);
                    }
                } else {
                    bookmark = mPref.getInt(STREAMING_BOOKMARK_KEY, 0);
                    String lasturi = mPref.getString(STREAMING_BOOKMARK_URI_KEY, "");
                    // The stored time is used only if it was saved for this exact URI string; any
                    // other stream resumes at 0.
                    if (uri.toString().equals(lasturi)) {
                        VLog.d(TAG, "getBookMark uri = " + uri.toString());
                        VLog.d(TAG, "lasturi uri = " + lasturi);
                        VLog.d(TAG, "BOOKMARK = " + bookmark);
                    } else {
                        bookmark = 0;
                    }
                }
            }
        } else {
            VLog.d(TAG, "From video.time:"+mBookmarkTimeForFromVideo);
            bookmark = mBookmarkTimeForFromVideo;
        }
        return bookmark;
    }

    /**
     * Method to query for  current VideoUri. (Uri may be normal or local favorite type)
     *
     * @param uri
     * @return bookmark if OK, else 0.
     */
    private int queryJustForCurrent(Uri uri) {
        int retval = 0;
        int bookmark = 0;

        if (!mIsFromVideo) {
            Cursor cur = mContext.getContentResolver().query(uri,
                    new String[] {
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.BOOKMARK }, null, null, null);
            try {
                // An empty result leaves retval at 0.
                if (cur != null && cur.getCount() > 0 && cur.moveToFirst()) {
                    int duration = cur.getInt(cur.getColumnIndex(MediaStore.Video.Media.DURATION));
                    bookmark = cur.getInt(cur.getColumnIndex(MediaStore.Video.Media.BOOKMARK));
                    VLog.d(TAG, "queryJustForCurrent getBookMark uri = " + uri.toString() + " bookmark = "
                            + bookmark + " duration = " + duration);
                    bookmark = (duration >= bookmark) ? bookmark : 0;
                    retval = bookmark;
                }
            } catch (Exception e) {
                VLog.d(TAG, "queryJustForCurrent getBookMark occur exception will return 0");
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        } else {
            VLog.d(TAG, "From video.time:"+mBookmarkTimeForFromVideo);
            retval = mBookmarkTimeForFromVideo;
        }

        return retval;
    }

    /**
     * Sends the broadcast first, then writes the current time into date_played on a new thread.
     * The method returns before the row changes, and the broadcast does not wait for the update.
     */
    public void setNowPlaying(Uri uri) {
        VLog.p(TAG, "setNowPlaying uri = " + uri);
        sendBroadcastForNowPlaying(uri);
        // The anonymous Runnable can capture only final locals, hence the copies.
        final Uri currentUri = uri;
        final ContentValues values = new ContentValues();
        values.clear();
        values.put(GadgetConstants.DATE_PLAYED, System.currentTimeMillis());

        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    SqliteWrapper.update(mContext, mContext.getContentResolver(), currentUri,
                            values, null, null);
                } catch (SQLiteException e) {
                    VLog.e(TAG, e.getLocalizedMessage());
                } catch (NoClassDefFoundError e) {
                    VLog.e(TAG, e.getLocalizedMessage());
                } catch (Exception e) {
                    VLog.e(TAG, e.getLocalizedMessage());
                }
            }
        });
        thread.start();
    }

    private void sendBroadcastForNowPlaying(Uri uri) {
        VLog.p(TAG, "sendBroadcastForNowPlaying, uri = " + uri);
        Intent intent = new Intent(IntentConstants.ACTION_UPDATE_NOW_PLAYING_VIDEO, uri);
        intent.putExtra(IntentConstants.EXTRA_KEY_FROM_VR, false);
        mContext.sendBroadcast(intent);
    }

    /**
     * @param uri
     * @return true if uri points into the media provider
     */
    private boolean isLocalContents(Uri uri) {
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
