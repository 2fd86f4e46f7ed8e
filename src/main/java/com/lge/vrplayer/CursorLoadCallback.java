/*
 * Reacts to a finished query by giving the owner's cursor manager the current media's resolved
 * path and URI; the cursor argument is only logged.
 */
package com.lge.vrplayer;

import android.database.Cursor;

import com.lge.vrplayer.collation.QueryListener;
import com.lge.vrplayer.util.Logger;

class CursorLoadCallback implements QueryListener {
    final MediaView3D owner;

    CursorLoadCallback(MediaView3D view) {
        this.owner = view;
    }

    @Override
    public void onQueryResult(int token, Object cookie, Cursor cursor) {
        Logger.debug("MediaView3D", "cursor : " + cursor);
        owner.cursorManager.setContent(owner.currentMedia.getContentPath(), owner.currentMedia.getUri());
    }

}
