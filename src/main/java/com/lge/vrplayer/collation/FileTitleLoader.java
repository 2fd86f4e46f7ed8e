/*
 * Looks up the title column of a content URI and caches it with the URI string it came from, so
 * repeated calls for the same URI skip the query.
 */
package com.lge.vrplayer.collation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lge.vrplayer.util.Logger;

public class FileTitleLoader {


    private static final String TAG = "FileTitle";

    Context context = null;
    String title;
    String lastUri;

    public FileTitleLoader(Context context) {
        this.context = context;
    }

    public String loadTitle(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A query runs when no title is cached or the URI differs from lastUri; a null title, such
        // as after a row without the column, is looked up again on the next call.
        if (title == null || !(uri.toString()).equals(lastUri)) {
            Cursor cursor = null;
            final String[] PROJECTION = new String[] {
                "title"
            };

            try {
                cursor = context.getContentResolver().query(uri,
                        PROJECTION, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int columnIdx = cursor
                            .getColumnIndex("title");
                    if (columnIdx != -1) {
                        // title and lastUri change together, and only after a row with the column
                        // was found.
                        title = cursor.getString(columnIdx);
                        lastUri = uri.toString();
                    }
                }
            } catch (SQLiteException sqlException) {
                sqlException.printStackTrace();
            } catch (Exception ex) {
                Logger.error(TAG, ex.getLocalizedMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            Logger.debug(TAG, "mTitle : " + title);
        }
        return title;
    }
}
