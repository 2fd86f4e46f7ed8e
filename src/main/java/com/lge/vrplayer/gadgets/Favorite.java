/*
 * Reads and writes a video's favourite flag in a content provider row and keeps the last known
 * value in memory. getIsFavoriteInit loads the flag from the row at a given Uri, getIsFavorite
 * returns the cached value, and updateIsFavorite writes 1 or 0 and then updates the cache. Both
 * provider methods return early and change nothing unless VideoPlayer3DSettings.isStandAlone is
 * true.
 */
package com.lge.vrplayer.gadgets;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lge.database.sqlite.SqliteWrapper;
import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VToast;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

public class Favorite {
    private static final String TAG = "Favorite";
    
    Context mContext = null;

    /**
     * Starts false and keeps its last value whenever a load or update does not complete, so it
     * reflects the last successful read or write.
     */
    boolean mIsFavorite = false;
    
    public Favorite(Context context) {
        mContext = context;
    }
    
    public void getIsFavoriteInit(Uri uri) {
        if(VideoPlayer3DSettings.isStandAlone(mContext) == false) {
            VLog.d(TAG, "Native working");
            return;
        }

        String[] projection = new String[] { "is_favorite" };
        Cursor cursor = null;

        try {
            cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int idx = cursor.getColumnIndex("is_favorite");
                if (idx != -1) { // Column present
                    final Integer value = Integer.valueOf(cursor.getInt(idx));
                    // Any stored value other than 1, for example 0 or 2, reads as not favourite.
                    mIsFavorite = value.intValue() == 1 ? true : false;
                    VLog.d(TAG, "isFavorite : " + mIsFavorite);
                }
            }
        } catch (SQLiteException se) {
            VLog.e(TAG, "Couldn't get IsFavorite.");
        } catch (Exception e) {
            VLog.e(TAG, e.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }    
    }
    
    public boolean getIsFavorite() {
        return mIsFavorite;
    }
    
    public void updateIsFavorite(Uri uri, boolean isFavo) {
        if(VideoPlayer3DSettings.isStandAlone(mContext) == false) {
            VLog.d(TAG, "Native working");
            return;
        }
        
        try {
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put("is_favorite", Integer.valueOf(isFavo ? 1 : 0));

            SqliteWrapper.update(mContext, mContext.getContentResolver(), uri, cv, null, null);
            mIsFavorite = isFavo;
        } catch (SQLiteException se) {
            // Only low-memory SQLite failures show the user a message; other SQLite errors are
            // dropped.
            if (SqliteWrapper.isLowMemory(se)) {
                VToast.show(mContext, R.string.sp_low_memory_NORMAL);
            }
        } catch (Exception e) {
            VLog.e(TAG, "Couldn't update IS_FAVORITE.");
        }
    }

}
