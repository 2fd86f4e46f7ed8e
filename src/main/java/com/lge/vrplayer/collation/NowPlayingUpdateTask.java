/*
 * Background job that writes the given ContentValues to one URI through SqliteWrapper.update,
 * using the owning BookmarkManager's context. SQLite errors, NoClassDefFoundError (thrown if the
 * wrapper class cannot be loaded at runtime) and any other exception are caught and logged under
 * the "BookMark" tag, so a failed update never ends the thread abnormally.
 */
package com.lge.vrplayer.collation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.lge.database.sqlite.SqliteWrapper;
import com.lge.vrplayer.util.Logger;

class NowPlayingUpdateTask implements Runnable {
    final BookmarkManager owner;
    final Uri uri;
    final ContentValues values;

    NowPlayingUpdateTask(BookmarkManager owner, Uri uri, ContentValues values) {
        this.owner = owner;
        this.uri = uri;
        this.values = values;
    }

    @Override
    public void run() {
        try {
            SqliteWrapper.update(owner.context, owner.context.getContentResolver(), uri, values,
                    null, null);
            return;
        } catch (SQLiteException e) {
            Logger.error("BookMark", e.getLocalizedMessage());
        } catch (java.lang.NoClassDefFoundError e) {
            Logger.error("BookMark", e.getLocalizedMessage());
        } catch (java.lang.Exception e) {
            Logger.error("BookMark", e.getLocalizedMessage());
        }
    }
}
