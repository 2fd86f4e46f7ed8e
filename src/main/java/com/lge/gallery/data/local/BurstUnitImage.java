/*
 * A single shot inside a burst: it reuses BurstImage's loading and fields, but reports no shots of
 * its own, ignores burst count updates, deletes only its own row by _id and lists only its own
 * file path.
 */
package com.lge.gallery.data.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.contentmanager.FileNotFoundException;
import com.lge.gallery.contentmanager.NotEnoughSpaceException;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.StorageStateManager;

import java.util.ArrayList;
import java.util.HashMap;

public class BurstUnitImage extends BurstImage {

    final static private String TAG = "BurstUnitImage";

    @Override
    public int getSubMediaItemCount() {
        // With a count of 0, the inherited refreshFromCursor compares 0 with 0 and never bumps the
        // version for a count change.
        return 0;
    }

    @Override
    public ArrayList<MediaItem> getSubMediaItem(int start, int count) {
        return new ArrayList<MediaItem>();
    }

    /**
     * loadOrUpdateItem passes the whole burst's count to every BurstImage, shots included;
     * ignoring it keeps a shot's version unchanged.
     */
    @Override
    void setBurstCount(int count) {
    }

    public BurstUnitImage(Path path, AppServices application, Cursor cursor,
                          HashMap<String, Integer> cursorIndex,
                          String burstId) {
        // The count of 0 matches what getSubMediaItemCount reports.
        super(path, application, cursor, cursorIndex, burstId, 0);
    }

    @Override
    public void delete() {
        GalleryUtils.assertNotInRenderThread();
        Uri baseUri = contentUri;
        ContentResolver resolver = mApplication.getContentResolver();
        try {
            // Deletes by row id only, leaving the rest of the burst in place.
            resolver.delete(baseUri, "_id=?", new String[]{String.valueOf(mediaId)});
        } catch (Exception e) {
            Log.w(TAG, "Delete error : " + e.getCause());
            if (StorageStateManager.isMemoryFull(mApplication.getAndroidContext())) {
                throw new NotEnoughSpaceException("");
            } else {
                throw new FileNotFoundException("");
            }
        }
    }

    @Override
    public ArrayList<String> getEntryFilePaths() {
        ArrayList<String> entryItemList = new ArrayList<String>();
        entryItemList.add(getFilePath());
        return entryItemList;
    }
}
