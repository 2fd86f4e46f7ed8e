/*
 * Receives each finished media query and decides whether the owning CursorManager keeps it. A null
 * or closed result is closed and the current cursor is left as it is. An empty result is closed
 * along with the current cursor. A result with rows replaces the current cursor and starts the
 * background path check.
 */
package com.lge.vrplayer.collation;

import android.database.Cursor;

import com.lge.vrplayer.util.Logger;

class CursorResultListener implements QueryListener {
    final CursorManager owner;

    CursorResultListener(CursorManager host) {
        owner = host;
    }

    @Override
    public void onQueryResult(int token, Object cookie, Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            Logger.warn("CursorManager", "cursor is null");
            if (cursor != null) {
                cursor.close();
            }
        } else if (cursor.getCount() == 0) {
            Logger.warn("CursorManager", "cursor count is 0");
            owner.closeCursor();

            if (cursor != null) {
                cursor.close();
            }
            return;
        } else {
            // The old cursor is closed before the new one is stored, so it is not left open.
            owner.closeCursor();
            owner.cursor = cursor;
            Logger.debug("CursorManager", "mCursor = " + owner.cursor.getCount());
            new Thread(owner.cursorCheckTask).start();
        }
    }
}
