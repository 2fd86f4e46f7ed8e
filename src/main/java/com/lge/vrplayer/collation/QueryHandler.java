/*
 * Runs the CursorManager's video query on AsyncQueryHandler's worker thread and delivers the
 * cursor on the thread that created this handler. queryContent reads the owner's fields to pick
 * one of two queries. onQueryComplete passes the result first to the internal listener, which
 * stores the cursor, and then to the owner's outside callback.
 */
package com.lge.vrplayer.collation;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

public class QueryHandler extends AsyncQueryHandler {
    private QueryListener listener;
    final CursorManager owner;

    /**
     * Also overwrites the owner's context with the one given here.
     */
    public QueryHandler(CursorManager host, Context context, QueryListener listener) {
        super(context.getContentResolver());
        owner = host;
        owner.context = context;

        this.listener = listener;
    }

    public void queryContent() {
        String selection = null;
        Uri uri = null;
        try {
            // In the VR player package, unless skipCameraFilter is set, only rows with camera_mode
            // '101' are queried, sorted by the owner's sortOrder; other cases query contentUri
            // unfiltered.
            if (AppConfig.isVrPlayerPackage(owner.context) && !owner.skipCameraFilter) {
                if (owner.locked) {
                    uri = Uri.parse("content://media/external/video/locked");
                } else {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }

                StringBuilder sb = new StringBuilder();
                sb.append("camera_mode = '101'");
                // For example, bucketId 5 gives camera_mode = '101' AND bucket_id = '5'; the
                // favorites filter applies only when bucketId is -1.
                if (owner.bucketId != -1) {
                    sb.append(" AND ");
                    sb.append("bucket_id = '" + owner.bucketId + "'");
                } else if (owner.favoritesOnly) {
                    sb.append(" AND ");
                    sb.append("is_favorite = '1'");
                }
                selection = sb.toString();
                Logger.debug("CursorManager", "QueryStart");
                startQuery(20151107, null, uri, owner.projection, selection, null, owner.sortOrder);
                return;
            } else {
                uri = owner.contentUri;
            }

            Logger.debug("CursorManager", "QueryStart");
            // This query ignores the owner's sortOrder and always puts the highest _id first.
            startQuery(20151107, null, uri, owner.projection, selection, null, " _id DESC");
        } catch (Exception e) {
            // After a failure here onQueryComplete never runs, so neither listener hears about
            // this query.
            Logger.error("CursorManager", "error");
        }
    }

    /**
     * Both listeners get the same cursor object, and the internal one closes it when it is empty
     * or already closed, before the outside callback sees it.
     */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        listener.onQueryResult(token, cookie, cursor);
        owner.callback.onQueryResult(token, cookie, cursor);
    }

}
