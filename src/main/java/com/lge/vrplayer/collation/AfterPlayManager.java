/*
 * Stores the after-play mode in shared preferences and turns it into listener events. It also
 * walks a MediaStore cursor owned by the caller one row forward or back, and reports the
 * neighbouring video's content URI to the listener in a Bundle under "data". The mode is read from
 * preferences on every call, so a setAfterPlayMode change applies to the next dispatch or label
 * lookup. Cursor moves are not undone, so each sendCursorUri call leaves the caller's cursor one
 * row further along.
 */
package com.lge.vrplayer.collation;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.constants.PrefKeys;
import com.lge.vrplayer.util.Logger;

public class AfterPlayManager {
    private final String TAG = "AfterPlay";
    private SharedPreferences prefs;
    private PlayerListener listener;
    private Context context;

    public AfterPlayManager(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;

        // Uses the same file name as PrefKeys.PREFS_NAME, so any other code that opens that file
        // sees the same after_play value.
        prefs = this.context.getSharedPreferences(PrefKeys.PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the cursor is null, closed or already on its last row. Otherwise it moves
     * the caller's cursor forward one row and appends that row's _ID to either the locked-video
     * URI or the external video URI. For example, an unlocked row with _ID "42" gives
     * EXTERNAL_CONTENT_URI followed by "/42".
     */
    private Uri getNextUri(Cursor cursor, boolean isLocked) {
        Uri next = null;
        if (cursor == null || cursor.isClosed() || cursor.isLast()) {
            return null;
        }
        // This move is permanent for the caller, so two next calls in a row skip ahead two rows.
        cursor.moveToNext();
        String idx = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        next = Uri.withAppendedPath(
                isLocked ? Uri.parse("content://media/external/video/locked") :
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    idx
                );
        return next;
    }

    /**
     * Same as getNextUri but steps back one row. It returns null on the first row, so the cursor
     * never moves before the start.
     */
    private Uri getPreviousUri(Cursor cursor, boolean isLocked) {
        Uri prev = null;
        if (cursor == null || cursor.isClosed() || cursor.isFirst()) {
            return null;
        }
        cursor.moveToPrevious();
        String idx = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        prev = Uri.withAppendedPath(
                isLocked ? Uri.parse("content://media/external/video/locked") :
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    idx
                );
        return prev;
    }

    // 0: go back to list, 1: repeat
    public int getAfterPlayMode() {
        // Falls back to 0 when nothing has been stored yet, so a fresh install goes back to the
        // list.
        return prefs.getInt(PrefKeys.KEY_AFTER_PLAY, 0);
    }

    public void setAfterPlayMode(int which) {
        // commit writes synchronously on the calling thread, so the new mode can be read back
        // right away.
        prefs.edit().putInt(PrefKeys.KEY_AFTER_PLAY, which).commit();
    }

    // handle after play action
    // repeat , go back to library.
    public void dispatchAfterPlayAction(Cursor cursor) {
        // Only modes 0 and 1 produce an event; any other stored value returns silently.
        int which = getAfterPlayMode();
        switch (which) {
            case 0:
                listener.onEvent(PlayerListener.EVENT_AFTER_PLAY_GO_BACK, null);
                break;
            case 1:
                listener.onEvent(PlayerListener.EVENT_AFTER_PLAY_REPEAT, null);
                break;
            default:
                break;
        }
    }

    /**
     * Only EVENT_NEXT_URI and EVENT_PREVIOUS_URI produce an event, and a null cursor or any other
     * type returns without one. At either end of the cursor the event still fires, but with an
     * empty bundle that has no "data" key, so receivers must check for that key.
     */
    public void sendCursorUri(Cursor cursor, int type, boolean isLocked) {
        Uri uri;
        Bundle bundle;

        if (cursor == null) {
            Logger.debug(TAG, "");
            return;
        }
        bundle = new Bundle();
        switch (type) {
            case PlayerListener.EVENT_NEXT_URI:
                uri = getNextUri(cursor, isLocked);
                if (uri != null) {
                    bundle.putString("data", uri.toString());
                }
                break;
            case PlayerListener.EVENT_PREVIOUS_URI:
                uri = getPreviousUri(cursor, isLocked);
                if (uri != null) {
                    bundle.putString("data", uri.toString());
                }
                break;
            default:
                return;
        }
        listener.onEvent(type, bundle);
    }

    /**
     * Returns null for any mode other than 0 or 1.
     */
    public String getAfterPlayLabel() {
        String label = null;
        switch (getAfterPlayMode()) {
            case 0:
                    label = context.getString(StringRes.sp_Go_back_to_list_NORMAL);
                break;
            case 1:
                    label = context.getString(StringRes.sp_Repeat_NORMAL);
                break;
            default:
                break;

        }
        return label;
    }
}
