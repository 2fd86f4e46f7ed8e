package com.lge.vrplayer;

import android.database.Cursor;

import com.lge.vrplayer.collation.QueryListener;
import com.lge.vrplayer.util.Logger;

class CursorLoadCallback implements QueryListener {
    final MediaView3DActivity owner;

    CursorLoadCallback(MediaView3DActivity view) {
        this.owner = view;
    }

    @Override
    public void onQueryResult(int token, Object cookie, Cursor cursor) {
        Logger.debug("MediaView3D", "cursor : " + cursor);
        owner.playerInfo.setMediaUri(owner.currentMedia.getUri());
    }

}
