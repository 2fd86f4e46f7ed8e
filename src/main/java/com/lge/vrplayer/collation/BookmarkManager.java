/*
 * Saves and returns resume positions in milliseconds from one of three stores. When fromVideo is
 * set, only an in-memory field is used. MediaStore content URIs use the BOOKMARK column through
 * the ContentResolver. Any other URI uses a single shared-preferences slot that counts only for
 * the last URI written. setNowPlaying sends a recent-video broadcast, then hands a date_played
 * update to NowPlayingUpdateTask on a new thread.
 */
package com.lge.vrplayer.collation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lge.vrplayer.util.Logger;

public class BookmarkManager {
    Context context;
    private SharedPreferences prefs;
    private static final String TAG = "BookMark";
    private boolean fromVideo;

    public BookmarkManager(Context context, boolean fromVideo) {
        this.context = context;
        // Mode 0 is MODE_PRIVATE.
        prefs = this.context.getSharedPreferences(BOOKMARK_PREFS, 0);
        this.fromVideo = fromVideo;
    }

    // bookmark
    private static final String BOOKMARK_PREFS = "streaming_bookmark_key";
    private static final String KEY_LAST_PLAYED_URI = "last_played_uri";
    /**
     * Lives only as long as this instance and is read and written only when fromVideo is true.
     */
    private int videoBookmark = 0;

    /**
     * Queries DURATION and BOOKMARK for the URI and reads the first row. A bookmark past the
     * duration resets to 0; for example, bookmark 90000 with duration 60000 gives 0. A null
     * cursor, an empty result or any exception also gives 0.
     */
    private int queryBookmark(Uri uri) {
        int bookMark = 0;

        if (fromVideo == false) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] {
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.BOOKMARK
            }, null, null,
                    null);

            if (null != cursor) {
                try {
                    if (0 < cursor.getCount() && cursor.moveToFirst()) {
                        int duration = cursor.getInt(
                                cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        bookMark = cursor.getInt(
                                cursor.getColumnIndex(MediaStore.Video.Media.BOOKMARK));

                        Logger.debug(TAG, "queryJustForCurrent getBookMark uri = "
                                + uri.toString()
                                + " bookmark = " + bookMark + " duration = " + duration);
                        if (duration < bookMark) {
                            bookMark = 0;
                        }
                    }
                } catch (Exception ex) {
                    // if getBookmark occur Exception will play from start
                    bookMark = 0;
                    Logger.debug(TAG, "queryJustForCurrent getBookMark occur exception will return 0");
                } finally {
                    if (cursor != null) {
                        // The finally block closes the cursor on success and on exception.
                        cursor.close();
                        cursor = null;
                    }
                }
            }
        } else {
            bookMark = videoBookmark;
            Logger.debug(TAG, "From video.time:" + bookMark);
        }

        return bookMark;
    }

    private void sendNowPlayingBroadcast(Uri uri) {
        Logger.debugIfNotUs(TAG, "sendBroadcastForNowPlaying, uri = " + uri);
        // The action string matches IntentConstants.ACTION_UPDATE_RECENT_VIDEO, and is_from_vr is
        // always false here.
        context.sendBroadcast(((new Intent("com.lge.videoplayer.intent.action.UPDATE_RECENT_VIDEO", uri)).putExtra("is_from_vr", false)));
    }

    /**
     * True only for the content scheme with the "media" authority.
     */
    private boolean isMediaUri(Uri uri) {
        return ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public int getBookmark(Uri uri) {
        return queryBookmark(uri);
    }

    /**
     * Reads the caller's cursor at its current row without moving it, so that row needs the
     * DURATION, BOOKMARK and _ID columns. A cursor positioned before the first row (-1) gives 0,
     * and only a null cursor falls back to a fresh query. A null uri gives 0.
     */
    public int getBookmarkFromCursor(Uri uri, Cursor cursor) {
        int bookMark = 0;

        if (fromVideo == false) {
            if ((uri != null)) {
                if (isMediaUri(uri)) {
                    if (cursor != null && cursor.getPosition() != -1) {
                        int duration = cursor.getInt(
                                cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        bookMark = cursor.getInt(
                                cursor.getColumnIndex(MediaStore.Video.Media.BOOKMARK));
                        int index = cursor.getInt(
                                cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        Logger.debug(TAG, "getBookMark uri = " + uri.toString()
                                + " bookmark = " + bookMark + " duration = " + duration
                                + " id =  " + index);
                        if (duration < bookMark)
                            bookMark = 0;
                    } else if (cursor == null) {
                        if (context != null) {
                            bookMark = queryBookmark(uri);
                        }
                    }
                } else {
                    // The single slot holds one position, so it is returned only if the saved URI
                    // string equals this one; otherwise the result is 0.
                    bookMark = prefs.getInt(BOOKMARK_PREFS, 0);
                    String lastUri = prefs.getString(KEY_LAST_PLAYED_URI, "");

                    if (uri.toString().equals(lastUri)) {
                        Logger.debug(TAG, "getBookMark uri = " + uri.toString());
                        Logger.debug(TAG, "lasturi uri = " + lastUri);
                        Logger.debug(TAG, "BOOKMARK = " + bookMark);
                    } else {
                        bookMark = 0;
                    }
                }
            }
        } else {
            bookMark = videoBookmark;
            Logger.debug(TAG, "From video.time:" + bookMark);

        }
        return bookMark;
    }

    /**
     * Media URIs store msec as a string in BOOKMARK and return true only if the update changed a
     * row. Other URIs overwrite the single preferences slot, dropping any earlier non-media
     * bookmark, and return true. The fromVideo path stores to memory and returns false.
     */
    public boolean setBookmark(Uri uri, int msec) {

        boolean ret = false;
        if (fromVideo == false) {
            if ((uri != null)) {
                if (isMediaUri(uri)) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.BOOKMARK, Integer.toString(msec));
                    Logger.debug(TAG, "setBookMark uri = " + uri.toString() + " bookmark = " + msec);
                    if (context.getContentResolver().update(uri, values, null, null) > 0)
                        ret = true;
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(BOOKMARK_PREFS, msec);
                    editor.putString(KEY_LAST_PLAYED_URI, uri.toString());
                    editor.commit();
                    return true;
                }
            }
        } else {
            Logger.debug(TAG, "From video, time:" + msec);
            videoBookmark = msec;
        }

        return ret;
    }

    /**
     * The broadcast goes out synchronously, and the timestamp is taken on the calling thread. Each
     * call starts its own thread, so updates from calls close together have no fixed order.
     */
    public void setNowPlaying(Uri uri) {
        Logger.debugIfNotUs(TAG, "setNowPlaying uri = " + uri);
        // notify the recent video list of the video now playing
        sendNowPlayingBroadcast(uri);
        ContentValues values = new ContentValues();
        values.clear();
        values.put("date_played", Long.valueOf(System.currentTimeMillis()));
        new Thread(new NowPlayingUpdateTask(this, uri, values)).start();
    }
}
