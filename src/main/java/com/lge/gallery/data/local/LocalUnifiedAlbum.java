/*
 * An album that merges the images and videos of one bucket into a single list. It queries the
 * MediaStore Files table filtered by media type, and sorts by datetaken then _id in the direction
 * set by SortingOrderManager. getMediaItem goes through fetchItems, which serves calls from a
 * soft-referenced window of up to 144 items or re-queries and refills that window. getHintIndex
 * counts the rows that sort before a given item to find its position. The cover item is the first
 * queried item, and when separate image and video sets are known it is also set as the cover of
 * the matching set.
 */
package com.lge.gallery.data.local;

import com.lge.gallery.util.SortingOrderManager;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Comparator;

public class LocalUnifiedAlbum extends LocalMergeAlbum implements com.lge.gallery.data.core.ContentListener{
   private static final String TAG = "LocalUnifiedAlbum";
    private com.lge.gallery.data.core.MediaSet imageSet;
    private com.lge.gallery.data.core.MediaSet videoSet;


   private com.lge.gallery.data.core.MediaItem getFirstItem() {
    // Queries one row at offset 0 in the current sort order, so the cover is the first item the
    // user sees.
    ArrayList<com.lge.gallery.data.core.MediaItem> items = queryItems(0, 1, new com.lge.gallery.data.core.FetchOptions(), false);
    return (items.isEmpty() ? null : items.get(0));
   }

   private com.lge.gallery.data.core.MediaItem createItem(com.lge.gallery.data.core.DataManager dataManager, Cursor cursor) {
    // A value of 1 in projection column 13 selects the image item path; any other value gives the
    // video path.
    boolean isImage = cursor.getInt(13) == 1;
    com.lge.gallery.data.core.Path itemPath = isImage ? LocalImage.ITEM_PATH : LocalVideo.ITEM_PATH;
    
    // A burst representative is tried first; a null result falls through to building a plain item
    // keyed by the id in column 0.
    if (com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT && !shouldSkipBurst()) {
     com.lge.gallery.data.core.MediaItem representativeItem = AbstractLocalAlbum.createBurstItem(
       this.mApplication, 
       cursor, 
       MediaColumns.columnIndexMap, 
       0,
       itemPath);
     if (representativeItem != null) {
      return representativeItem;
     }
    }
    
    return AbstractLocalAlbum.createMediaItem(
            itemPath.getChild(cursor.getInt(0)),
            cursor,
            MediaColumns.columnIndexMap,
            dataManager,
            this.mApplication,
            isImage);
   }

   /**
    * reverseSort skips the cache and queries in descending order directly. Otherwise a window miss
    * queries and then keeps the first min(size, 144) results. For example, start 200 and count 300
    * returns up to 300 items and caches items 200 to 343.
    */
   private ArrayList<com.lge.gallery.data.core.MediaItem> fetchItems(int start, int count, com.lge.gallery.data.core.FetchOptions options, boolean reverseSort) {
    if (reverseSort) {
     return queryItems(start, count, options, true);
    }

    ArrayList<com.lge.gallery.data.core.MediaItem> cachedItems = getCachedItems(start, count);
    ArrayList<com.lge.gallery.data.core.MediaItem> fetchedItems;
    
    if (cachedItems == null || cachedItems.isEmpty()) {
     fetchedItems = queryItems(start, count, new com.lge.gallery.data.core.FetchOptions(), false);
     int cacheSize = Math.min(fetchedItems.size(), 144);
     ArrayList<com.lge.gallery.data.core.MediaItem> newCache = new ArrayList<com.lge.gallery.data.core.MediaItem>(cacheSize);
     
     for (int i = 0; i < cacheSize; i++) {
      newCache.add(fetchedItems.get(i));
     }
     
     cacheCount = cacheSize;
     cacheOffset = start;
     cachedItemsRef = new SoftReference<ArrayList<com.lge.gallery.data.core.MediaItem>>(newCache);
    } else {
     // Cache hit: indices are relative to the window. With cacheOffset 200 and cacheCount 144, a
     // request at 250 for 50 copies window indices 50 to 99. The min with cacheCount cuts a
     // request short only when the window reaches the album end, because getCachedItems rejects
     // any other overrun.
     fetchedItems = new ArrayList<com.lge.gallery.data.core.MediaItem>(count);
     int startOffset = start - cacheOffset;
     int endOffset = Math.min(startOffset + count, cacheCount);
     
     for (int i = startOffset; i < endOffset; i++) {
      fetchedItems.add(cachedItems.get(i));
     }
    }
    
    return fetchedItems; 
   }

   private void logItems(ArrayList<com.lge.gallery.data.core.MediaItem> items, int startIndex) {
    StringBuilder builder = new StringBuilder();
    for (com.lge.gallery.data.core.MediaItem item : items) {
     builder.append("[")
     .append(startIndex++)
     .append("] : ")
     .append(item.getName())
     .append("\n");
    }
    Log.d(TAG, builder.toString());
   }

   /**
    * Returns the window only when offset lies inside it and the SoftReference has not been
    * cleared. A request running past the window end is still refused unless that end equals the
    * album's total count.
    */
   private ArrayList<com.lge.gallery.data.core.MediaItem> getCachedItems(int offset, int count) {
    SoftReference<ArrayList<com.lge.gallery.data.core.MediaItem>> cacheRef = cachedItemsRef;
    ArrayList<com.lge.gallery.data.core.MediaItem> result = null;
    
    if (cacheRef != null 
      && offset >= cacheOffset 
      && offset < cacheOffset + cacheCount) {
     result = cacheRef.get();
     
     if (result != null) {
      int cacheEnd = cacheOffset + cacheCount;
      if (offset + count > cacheEnd && cacheEnd != getTotalCount()) {
       result = null;
      }
     }
    }
    return result;
   }

   /**
    * Must run on the main thread. The "limit" parameter carries "offset,count". A query exception
    * or a null cursor yields an empty list, and so does cancellation mid-read, which drops the
    * rows read so far. The cursor is always closed in the finally block.
    */
   private ArrayList<com.lge.gallery.data.core.MediaItem> queryItems(int offset, int count, com.lge.gallery.data.core.FetchOptions options, boolean reverseSort) {
    com.lge.gallery.util.GalleryUtils.assertInMainThread();
    Uri queryUri = CONTENT_URI.buildUpon().appendQueryParameter("limit", offset + "," + count).build();
    ArrayList<com.lge.gallery.data.core.MediaItem> items = new ArrayList<com.lge.gallery.data.core.MediaItem>();
    
    // The reverse flag forces descending order whatever the user's sort setting.
    String sortOrder = reverseSort ? ORDER_DESC : this.getOrderClause();
    String selection = getBucketSelection();
    String[] selectionArgs = getSelectionArgs();
    
    Cursor cursor;
    try {
     cursor = this.mContentResolver.query(queryUri, MediaColumns.projection, selection, selectionArgs, sortOrder);
    } catch (Exception e) {
     Log.w(TAG, "Database query failed for any exception.");
     return items;
    }
    
    if (cursor == null) {
     Log.w(TAG, "query fail: " + queryUri);
     return items;
    }
    
    try {
     com.lge.gallery.data.core.DataManager dataManager = this.mApplication.getDataManager();
     while (cursor.moveToNext()) {
      if (options.isCancelled()) {
       items.clear();
       return items;
      }
      com.lge.gallery.data.core.MediaItem item = createItem(dataManager, cursor);
      items.add(item);
     }
    } finally {
     cursor.close();
    }
    
    return items;
   }

   /**
    * Content URIs are compared by reference, so only the very Uri constants from MediaStore match.
    * The call does nothing unless both type sets were identified in the constructor.
    */
   private void routeToTypeSet(com.lge.gallery.data.core.MediaItem item) {
    if (item == null || !hasImageAndVideoSets || imageSet == null || videoSet == null) {
     return;
    }
    
    Uri contentUri = item.getContentUri();
    if (contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
     imageSet.setCoverItem(item);
    } else if (contentUri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
     videoSet.setCoverItem(item);
    }
   }

   public LocalUnifiedAlbum(com.lge.gallery.app.AppServices appServices, int type, com.lge.gallery.data.core.Path path, Comparator<com.lge.gallery.data.core.MediaItem> comparator, com.lge.gallery.data.core.MediaSet[] mediaSets, String bucketId) {
    super(appServices, type, path, comparator, mediaSets, bucketId, false);
    
    
    // The two sets are recognized in either order, but only when exactly two are given. Otherwise
    // hasImageAndVideoSets stays false and getCoverItem always queries.
    boolean found = false;
    if (mediaSets != null && mediaSets.length == 2) {
     if (mediaSets[0].getContentUri() == MediaStore.Images.Media.EXTERNAL_CONTENT_URI
       && mediaSets[1].getContentUri() == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
      imageSet = mediaSets[0];
      videoSet = mediaSets[1];
      found = true;
     } else if (mediaSets[1].getContentUri() == MediaStore.Images.Media.EXTERNAL_CONTENT_URI
       && mediaSets[0].getContentUri() == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
      imageSet = mediaSets[1];
      videoSet = mediaSets[0];
      found = true;
     }
    }

    hasImageAndVideoSets = found;
   }

private static final boolean DEBUG = false;

private static final String ORDER_ASC = "datetaken ASC, _id ASC";
private static final String ORDER_DESC = "datetaken DESC, _id DESC";
private final boolean hasImageAndVideoSets;
/**
 * fetchItems uses the literal 144, which has the same value.
 */
private static final int CACHE_SIZE = 144;
/**
 * The window covers items cacheOffset to cacheOffset + cacheCount - 1. The SoftReference lets the
 * collector drop the list under memory pressure, after which the next fetch re-queries.
 */
private SoftReference<ArrayList<com.lge.gallery.data.core.MediaItem>> cachedItemsRef;
private int cacheOffset;
private int cacheCount;

private static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

private static final String[] COUNT_PROJECTION = {"count(*)"};

/**
 * Matches rows strictly before (datetaken, _id) in ascending order. The leading placeholder always
 * takes the first hint argument; with burst off it is the empty burst id, compared with '' so that
 * it matches every row. The trailing " AND " is there so the bucket selection can be appended.
 */
private static final String SELECTION_BEFORE = new StringBuilder()
.append(com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT  ? "burst_id IS NOT (SELECT burst_id FROM IMAGES WHERE _id = ?) AND " : "? = '' AND ")
 .append("(")
 .append("datetaken")
 .append(" < ? OR (")
 .append("datetaken")
 .append(" = ? AND ")
 .append("_id")
 .append(" < ?)) AND ")
 .toString();

/**
 * Mirror of SELECTION_BEFORE for descending order: it matches rows strictly after (datetaken,
 * _id). Its four placeholders take the first four values from getHintArgs in the same order.
 */
private static final String SELECTION_AFTER = new StringBuilder()
 .append(com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT  ? "burst_id IS NOT (SELECT burst_id FROM IMAGES WHERE _id = ?) AND " : "? = '' AND ")
 .append("(")
 .append("datetaken")
 .append(" > ? OR (")
 .append("datetaken")
 .append(" = ? AND ")
 .append("_id")
 .append(" > ?)) AND ")
 .toString();

    /**
     * Three placeholders: image type, video type, bucket id. The lock clause is added only when
     * isLockColumnExist returns TRUE, and a null result counts as false. With burst on, the
     * unmatched ")" and "(" close the parentheses the query layer puts around a selection and add
     * a GROUP BY on bucket_id and burst_id. Each burst then counts as one row.
     */
    protected String getBucketSelection() {
        String mediaTypeSelection = "(media_type = ? OR media_type = ? ) AND bucket_id = ?";
        StringBuilder builder = new StringBuilder();
        builder.append(mediaTypeSelection)
        .append(Boolean.TRUE.equals(com.lge.gallery.util.GalleryUtils.isLockColumnExist()) ? " AND is_lock = 0" : "")
        .append(com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT   ? ") GROUP BY bucket_id, (burst_id" : "");
        mediaTypeSelection = builder.toString();
        return mediaTypeSelection;
    }

    /**
     * Sorting order 0 (ascending) uses the "before" clause; any other value uses "after". Either
     * way the count covers the rows that come before the item in display order.
     */
    protected String getSelection() {
        String selection;
        if (SortingOrderManager.getInstance(mApplication.getAndroidContext()).getSortingOrder() == 0) {
            selection = SELECTION_BEFORE;
        } else {
            selection = SELECTION_AFTER;
        }
        selection = selection + getBucketSelection();
        return selection;
    }

    /**
     * Fills the three placeholders of getBucketSelection in order; the third, bound to bucket_id,
     * is this.mMediaType.
     */
    protected String[] getSelectionArgs() {
        int imageType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        int videoType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return new String[]{String.valueOf(imageType), String.valueOf(videoType), String.valueOf(this.mMediaType)};
    }

    protected String getOrderClause() {
        String order;
        if (SortingOrderManager.getInstance(mApplication.getAndroidContext()).getSortingOrder() == 0) {
            order = ORDER_ASC;
        } else {
            order = ORDER_DESC;
        }
        return order;
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * A hook returning false here, so createItem groups bursts whenever USE_BURSTSHOT is on.
     */
    protected boolean shouldSkipBurst() {
        return false;
    }

    @Override
    protected boolean isValid(LocalMergeAlbum setToCompare) {
        return true;
    }

    /**
     * Seven values in placeholder order: the burst id (empty with burst off, which makes "? = ''"
     * true), dateTaken twice, the id, then the three bucket-selection values.
     */
    protected String[] getHintArgs(int id, long dateTaken) {
        String burstSelArg = "";
        if (com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT) {
            burstSelArg = String.valueOf(id);
        }
        return new String[]{burstSelArg, String.valueOf(dateTaken), String.valueOf(dateTaken), String.valueOf(id), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), String.valueOf(this.mMediaType)};
    }

    /**
     * The item's index is the number of rows sorting before it. Example in ascending order with
     * rows (10,1), (20,5), (20,9), (30,2): for dateTaken 20 and id 7, the rows (10,1) and (20,5)
     * match, so the index is 2. Returns -1 when there is no row or on any Throwable.
     */
    public int getHintIndex(int id, long dateTaken) {
        int index = -1;
        Uri baseUri = CONTENT_URI;
        String[] projection = COUNT_PROJECTION;
        String orderClause = getOrderClause();
        String where = getSelection();
        String[] selectionArgs = getHintArgs(id, dateTaken);
        Cursor cursor = null;
        try {
            cursor = this.mContentResolver.query(baseUri, projection, where, selectionArgs, orderClause);
            if (cursor != null && cursor.moveToFirst()) {
                // With burst on, the selection groups the rows, so each group is one row; with
                // burst off, count(*) comes back as the one row's value.
                index = com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT ? cursor.getCount() : cursor.getInt(0);
            }
            return index;
        } catch (Throwable t) {
            Log.w(TAG, "getHintIndex got an exception : " + t + "\nprojection : " + projection + ", where : " + where);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public ArrayList<com.lge.gallery.data.core.MediaItem> getMediaItem(int start, int count) {
        return fetchItems(start, count, new com.lge.gallery.data.core.FetchOptions(), false);
    }

    @Override
    public ArrayList<com.lge.gallery.data.core.MediaItem> getMediaItem(int start, int count,
            com.lge.gallery.data.core.FetchOptions fetchOptions) {
        return fetchItems(start, count, fetchOptions, false);
    }

    @Override
    protected void invalidateCache() {
        super.invalidateCache();
        cachedItemsRef = null;
        cacheOffset = 0;
        cacheCount = 0;
    }

    @Override
    public com.lge.gallery.data.core.MediaItem getCoverItem() {
        com.lge.gallery.data.core.MediaItem item;
        if (mCoverItem != null) {
            return mCoverItem;
        }
        if (!(hasImageAndVideoSets && isLoaded())) {
            item = getFirstItem();
            routeToTypeSet(item);
            mCoverItem = item;
            if (item == null) {
                item = super.getCoverItem();
            }
        } else {
            item = super.getCoverItem();
        }
        return item;
    }
}
