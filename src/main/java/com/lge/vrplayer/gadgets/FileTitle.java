/*
 * Looks up the title column for a content Uri and caches it together with the Uri string, so
 * repeated calls for the same Uri return the cached title without another query.
 */
package com.lge.vrplayer.gadgets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lge.vrplayer.util.VLog;

public class FileTitle {
    private static final String TAG = "FileTitle";
    Context mContext = null;
    String mTitle;
    String mUriStr;

    public FileTitle(Context context) {
        mContext = context;
    }

    public String getFileTitle(Uri uri) {
        if (uri == null) {
            return null;
        }

        // A new query runs when nothing is cached yet or the Uri differs from the cached one. If
        // that query finds no row or no column, or fails, the previously cached title is returned
        // unchanged.
        if (mTitle == null || !uri.toString().equals(mUriStr)) {
            String[] projection = {
                    "title"
            };
            Cursor cursor = null;

            try {
                cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int nIdx = cursor.getColumnIndex("title");
                    if (nIdx != -1) {
                        mTitle = cursor.getString(nIdx);
                        mUriStr = uri.toString();
                    }
                }
            } catch (SQLiteException se) {
                se.printStackTrace();
            } catch (Exception e) {
                VLog.e(TAG, e.getLocalizedMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            VLog.d(TAG, "mTitle : " + mTitle);
        }

        return mTitle;
    }
}
