/*
 * Receives the cursor from a finished asynchronous media query, together with its token and
 * cookie.
 */
package com.lge.vrplayer.collation;

import android.database.Cursor;

public interface QueryListener {
    void onQueryResult(int token, Object cookie, Cursor cursor);
}
