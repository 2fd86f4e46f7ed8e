/*
 * Reads and writes an integer is_favorite column for a content URI through the ContentResolver and
 * keeps the last known value in memory. loadFavorite queries the column and caches it, setFavorite
 * writes 1 or 0 and updates the cache only if the update does not throw, and isFavorite reports
 * the cache without querying the provider. Both calls return at once unless
 * AppConfig.isVrPlayerPackage reports true for the context.
 */
package com.lge.vrplayer.collation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lge.database.sqlite.SqliteWrapper;
import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.ToastHelper;

public class FavoriteManager {
    private static final String TAG = "Favorite";

    Context context = null;
    /**
     * Cached flag; stays false until a load or set succeeds, and keeps its old value when either
     * call fails or returns early.
     */
    boolean favorite = false;

    public FavoriteManager(Context context) {
        this.context = context;
    }

    public void loadFavorite(Uri uri) {
        if (!AppConfig.isVrPlayerPackage(context)) {
            Logger.debug(TAG, "Native working");
            return;
        }
        Cursor cursor = null;
        final String[] PROJECTION = new String[] {
            "is_favorite"
        };

        // A failed query returns here without touching the cached flag.
        try {
            cursor = context.getContentResolver().query(uri,
                    PROJECTION, null, null, null);
        } catch (android.database.sqlite.SQLiteException sqlException) {
            Logger.error(TAG, "Couldn't get IsFavorite.");
            return;
        } catch (Exception ex) {
            Logger.error(TAG, ex.getLocalizedMessage());
            return;
        }

        try {
            // Only the first row is read; an empty cursor or a missing column leaves the flag as
            // it was.
            if (cursor != null && cursor.moveToFirst()) {
                final int IsFavoriteIdx = cursor
                        .getColumnIndex("is_favorite");
                if (IsFavoriteIdx != -1) {
                    Integer isFavoriate = Integer.valueOf(cursor.getInt(IsFavoriteIdx));
                    // Only the stored value 1 counts as favorite; 0, 2 or any other number gives
                    // false.
                    favorite = (isFavoriate == 1) ? true : false;
                    Logger.debug(TAG, "isFavorite : " + favorite);
                }
            }
        } catch (SQLiteException sqlException) {
            Logger.error(TAG, "Couldn't get IsFavorite.");
        } catch (Exception ex) {
            Logger.error(TAG, ex.getLocalizedMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void setFavorite(Uri uri, boolean favorites) {
        if (!AppConfig.isVrPlayerPackage(context)) {
            Logger.debug(TAG, "Native working");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.clear();
            values.put("is_favorite", (favorites ? 1 : 0));
            SqliteWrapper.update(context, context.getContentResolver(), uri, values, null, null);
            // Reached only when the update did not throw, so the cache follows the value just
            // written.
            favorite = favorites;
        } catch (SQLiteException e) {
            // Low-memory SQLite failures show a toast; other SQLite failures leave the cache
            // unchanged with no message.
            if (SqliteWrapper.isLowMemory(e)) {
                ToastHelper.showToast(context, StringRes.sp_low_memory_NORMAL);
            }
        } catch (Exception e) {
            Logger.error(TAG, "Couldn't update IS_FAVORITE.");
        }
    }

    public boolean isFavorite() {
        return favorite;
    }
}
