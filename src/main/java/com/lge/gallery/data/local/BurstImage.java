/*
 * Represents a burst of photos, meaning the media store rows that share a bucket_id and a
 * burst_id, as one media item whose sub-items are the individual shots. The shot count is cached
 * and re-queried with count(burst_id) only when the change notifier registered on the content URI
 * reports a change. The shots themselves are loaded page by page, ordered by the number in their
 * titles. loadOrUpdateItem reuses or creates the cached object for a path, building a BurstImage
 * for a whole burst and a BurstUnitImage for a shot. delete removes every row of the burst, and
 * rotate turns each shot.
 */
package com.lge.gallery.data.local;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.contentmanager.BulkDeleteListener;
import com.lge.gallery.contentmanager.FileNotFoundException;
import com.lge.gallery.contentmanager.NotEnoughSpaceException;
import com.lge.gallery.data.core.ChangeNotifier;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.StorageStateManager;

import java.util.ArrayList;
import java.util.HashMap;

public class BurstImage extends LocalImage {

    private static final String TAG = "BurstImage";
    /**
     * Also used by BurstUnitImage for its single-row delete.
     */
    protected AppServices mApplication;
    private final String mBurstId;
    private final Path mParentPath;
    private int mBurstCount;
    private ChangeNotifier mNotifier;
    private static final String BURST_SHOT = "Burst";
    /**
     * A copy of the image projection with the same column positions, so LocalImage.COLUMN_INDEX
     * applies to cursors built from it.
     */
    static final String[] BURST_PROJECTION;
    private final static String[] BURST_COUNT_PROJECTION = {
            "count(burst_id)"};
    /**
     * Shared by the count query, the shot query and delete, so all three work on the same set of
     * rows.
     */
    private static final String WHERE_CLAUSE = "bucket_id= ? AND burst_id = ?";

    static {
        BURST_PROJECTION = LocalImage.PROJECTION.clone();
        BURST_PROJECTION[19] = null;
    }

    /** Takes the image projection again, after the media store's columns were worked out. */
    public static void resetCachedType() {
        // Copied in place because the field is final; using the shorter length keeps the copy in
        // bounds if the two arrays differ in size.
        System.arraycopy(LocalImage.PROJECTION, 0, BURST_PROJECTION, 0,
                Math.min(LocalImage.PROJECTION.length, BURST_PROJECTION.length));
        BURST_PROJECTION[19] = null;
    }

    @Override
    public int getSubMediaItemCount() {
        // Between changes the cached count is returned without a query.
        if (mNotifier.isDirty()) {
            mBurstCount = getSubCount();
        }
        return mBurstCount;
    }

    /*get shots count in a burst id.*/
    private int getSubCount() {
        Cursor cursor = null;
        try {
            // The query returns one aggregate row; a null cursor, an empty result or any exception
            // gives 0.
            cursor = mApplication.getContentResolver().query(contentUri, BURST_COUNT_PROJECTION,
                    WHERE_CLAUSE, new String[]{String.valueOf(bucketId), mBurstId}, null);
            if (cursor == null) {
                Log.w(TAG, "query fail");
                return 0;
            }
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
            return 0;
        } catch (Exception e) {
            Log.w(TAG, "Exception while getting burst count.");
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /*Get image of a burst id.*/
    @Override
    public ArrayList<MediaItem> getSubMediaItem(int start, int count) {
        GalleryUtils.assertNotInRenderThread();
        DataManager dateManager = mApplication.getDataManager();
        // The limit parameter takes "start,count", so start 10 and count 5 give "10,5".
        Uri uri = contentUri.buildUpon().appendQueryParameter("limit", start + "," + count).build();
        Cursor cursor;
        ArrayList<MediaItem> items = new ArrayList<MediaItem>();
        // The sort order cannot take selection args, so quotes in the burst id are escaped.
        String escapedBurstId = mBurstId == null ? null : mBurstId.replace("'", "''");
        try {
            // Replacing the '<burstId>_Burst' prefix with 0 and multiplying by 1 sorts the shots
            // numerically: with burst id abc, the title abc_Burst12 becomes 012 and then 12, so
            // shot 2 sorts before shot 12.
            cursor = mApplication.getContentResolver().query(uri, BURST_PROJECTION, WHERE_CLAUSE,
                    new String[]{String.valueOf(bucketId), mBurstId},
                    "replace(title, '" + escapedBurstId + "_" + BURST_SHOT + "'" +
                            ", 0)*1 ASC");
        } catch (Exception e) {
            // A failing query gives an empty list rather than an exception.
            return items;
        }
        if (cursor == null) {
            Log.w(TAG, "query fail: " + uri);
        } else {
            try {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    // Shot paths are children of <parent>/burst keyed by row id, separate from the
                    // path of the whole burst.
                    Path path = Path.fromString(mParentPath.toString() + "/burst").getChild(id);
                    // isSubItem is true, so shots created here are BurstUnitImage objects.
                    MediaItem item = loadOrUpdateItem(path, cursor, LocalImage.COLUMN_INDEX, dateManager,
                            mApplication, mBurstId, mBurstCount, true);

                    items.add(item);
                }
            } finally {
                cursor.close();
            }
        }
        return items;
    }

    static MediaItem loadOrUpdateItem(Path path, Cursor cursor,
                                      HashMap<String, Integer> cursorIndex, DataManager DataManager,
                                      AppServices application, String burstId, int burstCount) {
        // Callers that omit the flag load whole bursts, not single shots.
        return loadOrUpdateItem(path, cursor, cursorIndex, DataManager, application, burstId,
                burstCount, false);
    }

    /*load or update image for a item*/
    static MediaItem loadOrUpdateItem(Path path, Cursor cursor,
                                      HashMap<String, Integer> cursorIndex, DataManager DataManager,
                                      AppServices application, String burstId, int burstCount, boolean isSubItem) {
        if (cursor == null) {
            return null;
        }

        // Looking up and creating under one lock keeps two callers from building separate objects
        // for the same path.
        synchronized (Path.class) {
            //@ get the item
            LocalMediaItem item = (LocalMediaItem) DataManager.peekMediaObject(path);
            if (item == null) {
                // The item will not exist initially
                item = createBurstImage(path, application, cursor, cursorIndex, burstId,
                        burstCount, isSubItem);
            } else {
                if ((!(item instanceof BurstImage)) && (burstCount > 1)) {
                    /*Burst type changed from single shot to multi-shot.*/
                    path.forceRemoveObject();
                    // Builds the burst object in place of the single-image object that was just
                    // removed from its path.
                    item = createBurstImage(path, application, cursor, cursorIndex, burstId,
                            burstCount, isSubItem);
                } else {
                    // An existing object of the right kind is refreshed in place; a plain image
                    // whose count is 1 or less stays plain.
                    item.refreshFromCursor(cursor, cursorIndex);
                    if (item instanceof BurstImage) {
                        BurstImage burstShotItem = (BurstImage) item;
                        /*If the number of images in the burst changed, the version number
                        * will be updated.*/
                        burstShotItem.setBurstCount(burstCount);
                    }
                }
            }
            return item;
        }
    }

    // Creates either a single shot of a burst or the burst as a whole
    private static LocalMediaItem createBurstImage(Path path, AppServices application, Cursor cursor,
                                                   HashMap<String, Integer> cursorIndex,
                                                   String burstId,
                                                   int burstCount, boolean isSubItem) {
        LocalMediaItem item;
        if (isSubItem) {
            /*a single shot inside a burst*/
            item = new BurstUnitImage(path, application, cursor, cursorIndex,
                    burstId);
        } else {
            /*the burst as a whole*/
            /*the number of images in the burst id*/
            item = new BurstImage(path, application, cursor, cursorIndex, burstId,
                    burstCount);
        }
        return item;
    }

    /**
     * Bumps the data version only on a real change: going from 3 to 5 bumps it, while 5 to 5 does
     * not.
     */
    void setBurstCount(int count) {
        if (count != mBurstCount) {
            mDataVersion = nextVersionNumber();
        }
        mBurstCount = count;
    }


    public BurstImage(Path path, AppServices application, Cursor cursor,
                      HashMap<String, Integer> cursorIndex, String burstId,
                      int burstImageCount) {
        super(path, application, cursor, cursorIndex);
        mApplication = application;
        mBurstId = burstId;
        mBurstCount = burstImageCount;
        // The parent path anchors the paths built for the shots in getSubMediaItem.
        mParentPath = mPath.getParent();
        // Every BurstImage, shots included, registers its own notifier on contentUri at
        // construction.
        mNotifier = new ChangeNotifierForItem(contentUri, application);
    }

    @Override
    public void delete() {
        GalleryUtils.assertNotInRenderThread();
        Uri baseUri = contentUri;
        try {
            // One delete removes every row of the burst; a failure becomes NotEnoughSpaceException
            // when storage is full and FileNotFoundException otherwise.
            mApplication.getContentResolver().delete(baseUri, WHERE_CLAUSE,
                    new String[]{String.valueOf(bucketId), mBurstId});
        } catch (Exception e) {
            Log.w("BurstImage", "Delete error in BurstImage");
            if (StorageStateManager.isMemoryFull(mApplication.getAndroidContext())) {
                throw new NotEnoughSpaceException("");
            } else {
                throw new FileNotFoundException("");
            }
        }
    }

    public void bulkDelete(BulkDeleteListener listener) {
        // Runs the same single delete; the listener is not called here.
        delete();
    }

    public ArrayList<String> getEntryFilePaths() {
        // Loads every shot, using the current count as the page size.
        ArrayList<MediaItem> bMediaItemList = getSubMediaItem(0,
                getSubMediaItemCount());

        ArrayList<String> entryItemList = new ArrayList<String>();

        for (MediaItem item : bMediaItemList) {
            if (item != null) {
                entryItemList.add(item.getFilePath());
            }
        }
        return entryItemList;
    }

    protected void rotateImpl(int degrees) {
        // Calls the inherited rotate directly, bypassing the override below, so a shot turns only
        // itself.
        super.rotate(degrees);

    }

    @Override
    public void rotate(int degrees) {
        GalleryUtils.assertNotInRenderThread();
        ArrayList<MediaItem> burstList = getSubMediaItem(0, getSubMediaItemCount());
        for (MediaItem item : burstList) {
            // Shots built by loadOrUpdateItem are BurstUnitImage objects and take this branch;
            // their own rotate would reach this override, where their empty shot list turns
            // nothing.
            if (item instanceof BurstImage) {
                ((BurstImage) item).rotateImpl(degrees);
            } else {
                item.rotate(degrees);
            }
        }
    }

    @Override
    public int getSupportedOperations() {
        int operation;
        int cachedOperation = mCachedOperation;
        // A cached value of -1 means not yet computed, so the result is worked out once per
        // object.
        if (cachedOperation != -1) {
            operation = cachedOperation;
        } else {
            operation = 1029;
            if (BitmapUtils.isSupportedByRegionDecoder(mimeType)) {
                // Adds one more bit when the region decoder supports the mime type.
                operation |= 0x40;
            }
            mCachedOperation = operation;
        }

        return operation;
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        int burstImageCount = getSubMediaItemCount();
        /* if multiple shot images are there in a burst id...*/
        if (burstImageCount > 1) {
            // The detail key depends on whether the item's name contains "Burst".
            String result = getName();
            /* Check if any image had been taken in BURST_SHOT mode or KEY_SHOT mode*/
            details.addDetail(result.contains(BURST_SHOT) ? 11 : 12, burstImageCount);
        }

        return details;
    }

    @Override
    public void refreshFromCursor(Cursor cursor, HashMap<String, Integer> cursorIndex) {
        if (cursor == null) return;

        // Saved before the superclass refresh so that a count change can be detected; going from 4
        // to 6 shots gives a new data version.
        final int burstCount = this.mBurstCount;
        super.refreshFromCursor(cursor, cursorIndex);
        if (burstCount != getSubMediaItemCount()) {
            mDataVersion = nextVersionNumber();
        }
    }

    private static class ChangeNotifierForItem extends ChangeNotifier {
        public ChangeNotifierForItem(Uri uri, AppServices application) {
            super(null, uri, application);
            // Registers for changes under contentUri, so getSubMediaItemCount can tell when to
            // re-query.
            application.getDataManager().registerChangeNotifier(uri, this);
        }
    }
}
