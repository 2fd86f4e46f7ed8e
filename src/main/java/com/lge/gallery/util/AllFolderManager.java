/*
 * Keeps one shared instance holding an optional media-store selection that excludes ignored bucket
 * ids, and checks whether any local image or video exists. makeAllfolderQueryString writes the
 * selection into the instance that getInstance creates, so getInstance must run first;
 * getAllfolderQueryString reads it back, giving null when it is unset or no instance exists.
 * hasLocalSource applies that selection only in show-all mode. All reads and writes of the
 * instance and its selection go through one lock.
 */
package com.lge.gallery.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

public class AllFolderManager {

    private static final Object lock = new Object();
    private static final String TAG = "ShowAllFolderManager";
    private static AllFolderManager sManager = null;

    private String mAllfolderQueryString = null;

    private AllFolderManager() {
    }

    private AllFolderManager(Context context) {
    }

    public static AllFolderManager getInstance(Context c) {
        synchronized (lock) {
            if (sManager == null) {
                sManager = new AllFolderManager(c);
            }
            Log.i(TAG, "ShowAllFolderManager:getInstance.");
            return sManager;
        }
    }

    public static boolean hasLocalSource(Context context, boolean isShowAll) {
        // The limit=1 parameter asks the provider for at most one row, since only whether a row
        // exists matters.
        final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendQueryParameter("limit", "1").build();
        final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendQueryParameter("limit", "1").build();
        ContentResolver cr = context.getContentResolver();
        Cursor image = null;
        Cursor video = null;
        String filterString = null;

        if (isShowAll) {
            filterString = getAllfolderQueryString();
        } else {
            filterString = null;
        }

        try {
            image = cr.query(imageUri, MediaConstants.BUCKET_PROJECTION_IMAGES,
                    filterString, null, null);
            if (image != null && image.getCount() > 0) {
                return true;
            }
            // Videos are queried only when no image row matched; either match returns true at
            // once, and the finally block still closes whichever cursors were opened.
            video = cr.query(videoUri, MediaConstants.BUCKET_PROJECTION_VIDEOS,
                    filterString, null, null);
            if (video != null && video.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            // Any query failure is logged and ends as false, the same result as finding no media.
            Log.i(TAG, "failed to query.");
        } finally {
            if (image != null) {
                image.close();
            }
            if (video != null) {
                video.close();
            }
        }
        return false;
    }

    public static void updateAllfolderQueryString(Context c) {
    }
    
    public static void makeAllfolderQueryString(ArrayList<Integer> ignoredFolderID) {
        // A null list leaves the current selection untouched, while an empty list clears it to
        // null so that no bucket is excluded.
        if (ignoredFolderID == null) return;
        synchronized (lock) {
            AllFolderManager manager = sManager;
            if (ignoredFolderID.isEmpty()) {
                manager.mAllfolderQueryString = null;
                return;
            }
            StringBuilder query = new StringBuilder();
            query.append("bucket_id NOT IN(");
            if (!ignoredFolderID.isEmpty()) {
                for (int i = 0; i < ignoredFolderID.size(); i++) {
                    query.append(ignoredFolderID.get(i)).append(",");
                }
                // Drops the trailing comma: ids [3, 7] give "bucket_id NOT IN(3,7)".
                query.setLength(query.length() - 1);
                query.append(")");
            }
            manager.mAllfolderQueryString = query.toString(); 
        }
    }
    
    public static String getAllfolderQueryString() {
        synchronized (lock) {
            return sManager == null ? null : sManager.mAllfolderQueryString;            
        }
    }
}
