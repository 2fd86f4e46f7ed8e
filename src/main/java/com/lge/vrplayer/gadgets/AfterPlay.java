/*
 * Decides what happens when playback ends and when the next or previous media key is pressed, and
 * reports each decision to a GadgetInterface as an integer event. The after-play mode is an int
 * kept under KEY_AFTERPLAY in the shared preferences file. setAfterPlayValue writes it and
 * getSelectedMode reads it back, defaulting to go-back. For media keys, the caller's cursor is
 * moved one row forward or back, and that row's _ID is appended to either the locked-video URI or
 * the external video URI.
 */
package com.lge.vrplayer.gadgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lge.vrplayer.R;
import com.lge.vrplayer.constants.GadgetConstants;
import com.lge.vrplayer.constants.PrefrenceConstants;
import com.lge.vrplayer.util.VLog;

/**
 * This class is to after play when you player is over the media
 */

public class AfterPlay {

    private final String TAG = "AfterPlay";

    private Context mContext = null;
    private GadgetInterface mGadgetInterface = null;
    private SharedPreferences mPreference = null;

    public AfterPlay(Context context, GadgetInterface gadgetInterface) {
        mContext = context;
        mGadgetInterface = gadgetInterface;
        mPreference = mContext.getSharedPreferences(PrefrenceConstants.PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Sends event 3001 for the go-back mode and 3002 for repeat, each with a null bundle; any
     * other stored value sends no event.
     */
    public void afterPlayProc(Cursor cursor) {
        switch (getSelectedMode()) {
            case GadgetConstants.AP_GOBACK:
                mGadgetInterface.onGadgetEvent(3001, null);
                break;
            case GadgetConstants.AP_REPEAT:
                mGadgetInterface.onGadgetEvent(3002, null);
                break;
            default: break;
        }
    }

    /**
     * Only key codes 6001 (next) and 6002 (previous) produce an event, and it carries the key code
     * itself. A null cursor returns before any event. The "data" entry is added only when the
     * cursor could move, so a 6001 on the last row still fires, with an empty bundle. The cursor
     * is left on the new row.
     */
    public void playByMediaKey(Cursor cursor, int keyCode, boolean lockedFile) {
        if (cursor == null) {
            VLog.d(TAG, "");
            return;
        }

        Bundle bundle = new Bundle();

        switch (keyCode) {
            case 6001: // next content
                Uri nextUri = getNextContentsUri(cursor, lockedFile);
                if (nextUri != null) {
                    bundle.putString("data", nextUri.toString());
                }
                break;

            case 6002: // previous content
                Uri prevUri = getPreviousContentsUri(cursor, lockedFile);
                if (prevUri != null) {
                    bundle.putString("data", prevUri.toString());
                }
                break;

            default:
                return;
        }

        mGadgetInterface.onGadgetEvent(keyCode, bundle);
    }

    /**
     * @return the selected after play mode
     */
    public int getSelectedMode() {
        // Falls back to AP_GOBACK when the key has never been written.
        return mPreference.getInt(PrefrenceConstants.KEY_AFTERPLAY, GadgetConstants.AP_GOBACK);
    }

    public String getSelectedModeName() {
        // Stays null when the stored mode is neither go-back nor repeat.
        String title = null;
        switch (getSelectedMode()) {
            case GadgetConstants.AP_GOBACK:
                title = mContext.getString(R.string.sp_Go_back_to_list_NORMAL);
                break;
            case GadgetConstants.AP_REPEAT:
                title = mContext.getString(R.string.sp_Repeat_NORMAL);
                break;
            default: break;
        }
        return title;
    }

    public void setAfterPlayValue(int selectedMode) {
        // commit() writes synchronously on the calling thread, so getSelectedMode sees the new
        // value right after this returns.
        mPreference.edit().putInt(PrefrenceConstants.KEY_AFTERPLAY, selectedMode).commit();
    }

    /**
     * return video uri
     *
     * @param cursor
     */
    private Uri getNextContentsUri(Cursor cursor, boolean isLockedFile) {
        Uri uri = null;

        // At the last row this returns null without moving the cursor, so the caller keeps its
        // current position.
        if (cursor != null && !cursor.isClosed() && !cursor.isLast()) {
            cursor.moveToNext();
            // The cursor must include the _ID column, because the row's id becomes the last path
            // segment of the URI.
            int nIdx = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            String nId = cursor.getString(nIdx);

            // Example: an _ID of "42" on a locked file gives the locked-video URI with "/42"
            // appended; otherwise it gives the external video URI plus "/42".
            uri = Uri.withAppendedPath(isLockedFile ? Uri.parse(GadgetConstants.LOCKLOCAL_VIDEO_URI_STRING)
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, nId);
        }

        return uri;
    }

    /**
     * return video uri
     *
     * @param cursor
     */
    private Uri getPreviousContentsUri(Cursor cursor, boolean isLockedFile) {
        Uri uri = null;

        // Mirror of the next-item case: at the first row this returns null and the cursor stays
        // put.
        if (cursor != null && !cursor.isClosed() && !cursor.isFirst()) {
            cursor.moveToPrevious();
            int nIdx = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            String nId = cursor.getString(nIdx);

            uri = Uri.withAppendedPath(isLockedFile ? Uri.parse(GadgetConstants.LOCKLOCAL_VIDEO_URI_STRING)
                               : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, nId);
        }

        return uri;
    }

}
