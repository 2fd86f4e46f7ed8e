/*
 * Presents one album of local images or videos as a MediaSet, reading rows through ContentResolver
 * queries whose WHERE clause comes from subclass hooks (getSelection, getSelectionArgs,
 * isFiltered), optionally extended with a lock filter and a burst GROUP BY. Loaded items live in
 * mItems and the row count in mTotalCount; getDataVersion clears both when the ChangeNotifier
 * reports a change, and a sort-order observer calls fireChange on that notifier. When burst shots
 * are on for images, each bucket and burst id group with more than one row becomes a BurstImage
 * built from its first frame. Other rows become LocalImage or LocalVideo objects reused from the
 * DataManager cache when present. Static helpers fetchItemsAt and createMediaItem serve callers
 * that look items up by id.
 */
package com.lge.gallery.data.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.ChangeNotifier;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.exception.DeleteFailedException;
import com.lge.gallery.exception.StorageUnavailableException;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.SortingOrderManager;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AbstractLocalAlbum extends MediaSet {
    protected static final String EMPTY = "";
    protected static final String AND_OPERATOR = " AND ";
    protected static final String[] COUNT_PROJECTION = { "count(*)" };
    protected static final String DNG_EXTENSION = ".dng";
    /**
     * Sentinel for mTotalCount meaning the count has not been queried yet; getTotalCount runs a
     * count query whenever it sees this value.
     */
    public static final int NO_VALUE = -1;
    private static final String LOG_TAG = "AbstractLocalAlbum";
    /**
     * Date taken orders the rows, and _id breaks ties so paging with limits stays stable between
     * queries.
     */
    private static final String ORDER_ASC = "datetaken ASC, _id ASC";
    private static final String ORDER_DESC = "datetaken DESC, _id DESC";
    /**
     * Counts groups rather than rows, so a burst of many frames counts as one entry when bursts
     * are grouped.
     */
    private static final String[] BURST_COUNT_PROJECTION = { "count(DISTINCT burst_id)" };
    private static final String[] SIZE_SUM_PROJECTION = { "SUM(_size)" };
    // Closes the provider's WHERE parenthesis so that a GROUP BY clause can be appended
    private static final String BURST_GROUP_CLAUSE = ") GROUP BY bucket_id, (burst_id";

    protected final AppServices mApplication;
    protected final ContentResolver mResolver;
    protected final boolean mIsImage;
    /**
     * Set when the album has a non-empty name, or later by getDataVersion from isFilterEnabled.
     */
    protected boolean mFilterChecked;
    private final Path mItemPathFactory;
    private final String[] mBaseProjection;
    protected String mDirectoryPath;
    protected final ChangeNotifier mNotifier;
    protected String mPath;
    /**
     * True only when the caller asked for bursts, the album holds images and the burst feature
     * flag is on.
     */
    protected boolean mUseBurst;
    protected Uri mContentUri;
    protected int mBucketId;
    protected String mAlbumName;

    /**
     * Set once ensureLoaded has filled mItems or replaceItems has put an item there; invalidate
     * clears it so the next getItems or getCoverItem queries again.
     */
    private boolean mDataLoaded;
    private ArrayList<MediaItem> mItems = new ArrayList<MediaItem>();
    private SortingOrderManager mSortSetting;
    private final SortingOrderManager.SortingOrderObserver mChangeListener;
    private int mTotalCount = NO_VALUE;

    /**
     * Lets the first getDataVersion call keep the constructor-supplied count instead of discarding
     * it.
     */
    private boolean mFirstLoad = true;

    public AbstractLocalAlbum(Path path, AppServices application, boolean isImage, String name, String directoryPath,
            int totalCount) {
        // Delegates with useBurst set to true, so image albums group bursts whenever the feature
        // flag allows.
        this(path, application, isImage, name, directoryPath, totalCount, true);
    }

    public AbstractLocalAlbum(Path path, AppServices application, boolean isImage, String name, String directoryPath,
            int totalCount, boolean useBurst) {
        super(path, MediaSet.nextVersionNumber());
        mApplication = application;
        mResolver = application.getContentResolver();
        mPath = name;
        mDirectoryPath = directoryPath;
        mTotalCount = totalCount;
        // Any non-empty name marks the filter as checked straight away; an empty name leaves it to
        // getDataVersion.
        if (!EMPTY.equals(name)) {
            mFilterChecked = true;
        }
        mIsImage = isImage;
        mUseBurst = useBurst && isImage && com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT;
        mContentUri = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        mBaseProjection = getBaseProjection(isImage);
        mItemPathFactory = getItemPathFactory(isImage);
        mNotifier = new ChangeNotifier(this, mContentUri, application);
        mSortSetting = SortingOrderManager.getInstance(mApplication.getAndroidContext());
        mChangeListener = new SortingOrderManager.SortingOrderObserver() {
            @Override
            public void sortChanged(SortingOrderManager.SortEvent event, int oldValue, int newValue) {
                // A setting written with its existing value is ignored, so the album is not
                // reloaded needlessly.
                if (oldValue != newValue) {
                    mNotifier.fireChange();
                }
            }
        };
        mSortSetting.registerObserver(mChangeListener);
    }

    /** The clause that keeps locked items out, or null when locking is off. */
    private static String getFilterClause() {
        return LocalAlbumUtils2.isLockEnabled() ? "is_lock = 0" : null;
    }

    /**
     * Joins the subclass selection with the lock clause, but only when isFiltered is true and
     * locking is on; for example "bucket_id = ?" becomes "bucket_id = ? AND is_lock = 0". A null
     * base selection yields the lock clause alone, and null is returned when both are absent.
     */
    private final String buildSelection() {
        String baseSelection = getSelection(mIsImage);

        String filterClause;
        if (!isFiltered() || (filterClause = getFilterClause()) == null) {
            return baseSelection;
        }

        if (baseSelection == null) {
            return filterClause;
        } else {
            return baseSelection + AND_OPERATOR + filterClause;
        }
    }

    /**
     * Runs a single aggregate query using getProjection, so the number is a row count or a
     * distinct-burst count depending on mUseBurst. Returns 0 on a null cursor, an empty result or
     * any exception, and getTotalCount caches that 0 until getDataVersion resets it.
     */
    private int queryCount() {
        Cursor cursor = null;
        try {
            String selection = buildSelection();
            String[] selectionArgs = getSelectionArgs(mIsImage);
            cursor = mResolver.query(mContentUri, getProjection(), selection, selectionArgs, /* sortOrder */null);
            if (cursor == null) {
                Log.w(LOG_TAG, "query fail");
                return 0;
            }

            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Takes the cover item's file path and keeps everything up to and including the last slash, so
     * "/sdcard/DCIM/a.jpg" gives "/sdcard/DCIM/". A non-local cover, a null path or a path with no
     * slash gives the empty string. Calling getCoverItem may load the album first.
     */
    private String computeDirectory() {
        MediaItem item = getCoverItem();

        // get path from item
        if (item instanceof LocalMediaItem) {
            LocalMediaItem localItem = (LocalMediaItem) item;
            String path = localItem.getFilePath();
            if (path == null) {
                Log.w(LOG_TAG, "fail to get directory : " + mPath);
                return EMPTY;
            }
            int index = path.lastIndexOf('/');
            if (index < 0 || index + 1 > path.length()) {
                return EMPTY;
            }
            return path.substring(0, index + 1);
        }
        return EMPTY;
    }

    /**
     * Fetches the first frame of one burst. The limit parameter keeps the result to one row, and
     * the order expression replaces "<burstId>_Burst" in the title with 0 and multiplies by 1, so
     * a title ending "_Burst03" sorts as 3. The returned cursor is already on its first row and
     * the caller must close it; an empty result is closed here and null is returned.
     */
    private static Cursor queryBurstFirst(ContentResolver resolver, Uri contentUri, int bucketId, String burstId) {
        Uri uri = contentUri.buildUpon().appendQueryParameter("limit", "1").build();
        GalleryUtils.assertInMainThread();
        String whereClause = "bucket_id = ? AND burst_id =?";
        String[] whereArgs = new String[] { String.valueOf(bucketId), burstId };
        // The burst id is placed inside a SQL string literal, so its quotes are doubled
        String escapedBurstId = burstId == null ? null : burstId.replace("'", "''");
        String orderClause = "replace(title, '" + escapedBurstId + "_Burst', 0)" + "*1 ASC";
        Cursor cursor = resolver.query(uri, BurstImage.BURST_PROJECTION, whereClause, whereArgs, orderClause);
        if (cursor != null && !cursor.moveToFirst()) {
            cursor.close();
            cursor = null;
        }
        return cursor;
    }

    /**
     * Passing a null index map and a count of 0 makes createBurstItem use LocalImage.COLUMN_INDEX
     * and read the group size from the row itself.
     */
    private MediaItem createItem(Cursor cursor) {
        return createBurstItem(mApplication, cursor, null, 0, mItemPathFactory);
    }

    /**
     * Returns a BurstImage for the row's burst group, or null when the feature flag is off, the
     * group has at most one frame, the first frame cannot be found or any exception occurs. A
     * burstCount above 1 is used as given; otherwise it is read from the "count(burst_id)" column.
     * The item's path comes from the first frame's id (column 0 of that cursor), not the current
     * row's id.
     */
    static MediaItem createBurstItem(AppServices application, Cursor cursor, HashMap<String, Integer> burstIndexMap,
            int burstCount, Path itemPathFactory) {
        MediaItem mediaItem = null;
        if (com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT) {
            int count = burstCount;
            if (burstIndexMap == null) {
                burstIndexMap = LocalImage.COLUMN_INDEX;
            }
            Cursor firstCursor = null;
            try {
                if (count <= 1) {
                    count = cursor.getInt(burstIndexMap.get("count(burst_id)"));
                }
                if (count > 1) {
                    String burstId = cursor.getString(burstIndexMap.get("burst_id"));

                    ContentResolver resolver = application.getContentResolver();
                    int bucketId = cursor.getInt(burstIndexMap.get("bucket_id"));

                    firstCursor = queryBurstFirst(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucketId,
                            burstId);
                    if (firstCursor != null) {
                        int id = firstCursor.getInt(0);
                        Path path = itemPathFactory.getChild(id);
                        DataManager dataManager = application.getDataManager();
                        mediaItem = BurstImage.loadOrUpdateItem(path, firstCursor, null, dataManager, application, burstId, count);
                    }
                }
            } catch (Exception e) {
                Log.w(LOG_TAG, "Failed to get burst image.");
            } finally {
                if (firstCursor != null) {
                    firstCursor.close();
                }
            }
        }
        return mediaItem;
    }

    public static MediaItem createMediaItem(Path path, Cursor cursor, DataManager dataManager, AppServices application,
            boolean isImage) {
        return createMediaItem(path, cursor, null, dataManager, application, isImage);
    }

    /**
     * Locks on Path.class so that looking up the cached item and creating or refreshing it happen
     * as one step for every caller. A cached plain item is refreshed from the cursor in place; a
     * cached BurstImage is not refreshed, and after path.release() a new LocalImage is built for
     * the same path. A null cursor returns null without touching the cache.
     */
    static MediaItem createMediaItem(Path path, Cursor cursor, HashMap<String, Integer> burstIndexMap,
            DataManager dataManager, AppServices application, boolean isImage) {
        if (cursor == null) {
            return null;
        }
        synchronized (Path.class) {
            LocalMediaItem item = (LocalMediaItem) dataManager.peekCached(path);
            if (item == null) {
                if (isImage) {
                    item = new LocalImage(path, application, cursor, burstIndexMap);
                } else {
                    item = new LocalVideo(path, application, cursor, burstIndexMap);
                }
            } else if (item instanceof BurstImage) {
                path.release();
                item = new LocalImage(path, application, cursor, burstIndexMap);
            } else {
                item.refreshFromCursor(cursor, burstIndexMap);
            }
            return item;
        }
    }

    /**
     * Groups every row in the collection by bucket and burst id and keeps only groups with more
     * than one frame, keyed by BurstKey. The "1" plus BURST_GROUP_CLAUSE yields a WHERE that is
     * always true followed by the GROUP BY. A failed query gives an empty map, which makes
     * fetchItemsAt treat every row as a plain item.
     */
    private static HashMap<BurstKey, Integer> queryBurstCounts(ContentResolver resolver, Uri uri) {
        HashMap<BurstKey, Integer> localBucketCounts = new HashMap<BurstKey, Integer>();

        Cursor cursor = null;
        try {
            String whereClause = "1" + BURST_GROUP_CLAUSE;
            String[] projection = { "bucket_id", "burst_id", "count(burst_id)" };
            cursor = resolver.query(uri, projection, whereClause, null, "_id ASC");
            if (cursor == null) {
                Log.w(LOG_TAG, "query fail" + uri);
                return localBucketCounts;
            }
            int count = 0;
            while (cursor.moveToNext()) {
                count = cursor.getInt(2);
                if (count > 1) {
                    BurstKey key = new BurstKey(cursor.getInt(0), cursor.getString(1));
                    localBucketCounts.put(key, count);
                }
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "Database query failed for any exception." + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return localBucketCounts;
    }

    /**
     * Returns an array aligned with idKeys, which must be in ascending order: slot i holds the
     * item for idKeys.get(i), or null when no row with that id came back. Images are selected with
     * an IN list of the ids, videos with a BETWEEN range from the first to the last id. Query
     * failures return the all-null array.
     */
    public static MediaItem[] fetchItemsAt(boolean loadingBucket, String bucketId, AppServices application,
            boolean isImage, ArrayList<Integer> idKeys) {
        MediaItem[] result = new MediaItem[idKeys.size()];
        if (idKeys.isEmpty()) {
            return result;
        }
        int first = idKeys.get(0);
        int last = idKeys.get(idKeys.size() - 1);
        String[] projection = null;
        HashMap<String, Integer> projectionIndexMap = null;
        Path path = null;
        Uri contentUri = null;
        if (isImage) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            projection = BurstImage.BURST_PROJECTION;
            projectionIndexMap = LocalImage.COLUMN_INDEX;
            // For images, loadingBucket picks the burst path factory instead of the plain item
            // path factory; videos always use the video path.
            path = loadingBucket ? LocalAlbumUtils.getBurstPath(bucketId) : LocalAlbumUtils.getItemPath(bucketId);
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            projection = LocalVideo.PROJECTION;
            projectionIndexMap = LocalVideo.PROJECTION_INDEX;
            path = LocalAlbumUtils.getVideoPath(bucketId);
        }

        ContentResolver resolver = application.getContentResolver();
        String selection = MediaStore.Images.ImageColumns._ID + " BETWEEN ? AND ?";
        String selectionArgs[] = { String.valueOf(first), String.valueOf(last) };
        if (isImage) {
            StringBuilder sb = new StringBuilder();
            sb.append(MediaStore.Images.ImageColumns._ID).append(" IN(");
            if (!idKeys.isEmpty()) {
                int size = idKeys.size();
                for (int i = 0; i < size; i++) {
                    sb.append(idKeys.get(i)).append(", ");
                }
                // Drops the trailing ", " left after the last id, so [3, 5] gives "_id IN(3, 5)".
                sb.setLength(sb.length() - 2);
            }
            sb.append(")");
            selection = sb.toString();
            selectionArgs = null;
        }
        DataManager dataManager = application.getDataManager();
        HashMap<BurstKey, Integer> bucketCounts = null;
        if (com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT && isImage) {
            bucketCounts = queryBurstCounts(resolver, contentUri);
        } else {
            bucketCounts = new HashMap<BurstKey, Integer>();
        }

        // Counts burst groups still unmatched; once it reaches zero, later rows skip the burst
        // lookup entirely.
        int remaining = bucketCounts.size();
        Cursor cursor = null;
        try {
            cursor = resolver.query(contentUri, projection, selection, selectionArgs, "_id ASC");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "Database query failed for any exception.");
            return result;
        }
        if (cursor == null) {
            Log.w(LOG_TAG, "query fail" + contentUri);
            return result;
        }
        try {
            int length = idKeys.size();
            int index = 0;
            boolean forBurst = remaining > 0 && isImage;
            int bucketIdIndex = forBurst ? projectionIndexMap.get("bucket_id") : 0;
            int burstIdIndex = forBurst ? projectionIndexMap.get("burst_id") : 0;
            // Merges the id-ordered cursor with the sorted idKeys. With idKeys [3, 5, 9] and rows
            // 3, 4, 5, 7, 9: row 3 fills slot 0, row 4 is skipped because 5 > 4, row 5 fills slot
            // 1, row 7 is skipped, and row 9 fills slot 2. Keys with no matching row are stepped
            // over and their slots stay null.
            while (index < length && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                if (idKeys.get(index) > id) {
                    continue;
                }

                while (idKeys.get(index) < id) {
                    index++;
                    if (index >= length) {
                        // All keys are used up, so the rest of the cursor is ignored; the finally
                        // block still closes it.
                        return result;
                    }
                }

                if (remaining > 0 && isImage) {
                    int itemBucketId = cursor.getInt(bucketIdIndex);
                    String burstId = cursor.getString(burstIdIndex);
                    BurstKey queryKey = new BurstKey(itemBucketId, burstId);
                    Integer burstCount = bucketCounts.get(queryKey);
                    if (burstCount != null) {
                        remaining--;
                        MediaItem burstItem = createBurstItem(application, cursor, projectionIndexMap,
                                burstCount.intValue(), path);
                        // When a burst item cannot be built, the row falls through and is added as
                        // a plain image.
                        if (burstItem != null) {
                            result[index] = burstItem;
                            index++;
                            continue;
                        }
                    }
                }
                result[index] = createMediaItem(path.getChild(id), cursor, projectionIndexMap, dataManager, application,
                        isImage);
                index++;
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Does nothing when the album is already loaded, or size is zero or less, and either at least
     * size items are held or every row is held. For example, with 20 of 100 items loaded, size 10
     * returns at once while size 50 requeries with a limit of 50. Otherwise the whole list is
     * reloaded from the start and replaces mItems.
     */
    private void ensureLoaded(int size) {
        if (mDataLoaded || size <= 0) {
            int totalCount = getTotalCount();
            int count = mItems.size();
            if (size <= count || totalCount == count) {
                return;
            }
        }

        DataManager dataManager = mApplication.getDataManager();
        Uri uri = mContentUri.buildUpon().appendQueryParameter("limit", String.valueOf(size)).build();
        GalleryUtils.assertInMainThread();
        String orderClause = getSortOrder();
        String whereClause = buildBurstSelection();
        String[] whereClauseArgs = getSelectionArgs(mIsImage);

        ArrayList<MediaItem> items = new ArrayList<MediaItem>();

        Cursor cursor = null;
        try {
            cursor = mResolver.query(uri, mBaseProjection, whereClause, whereClauseArgs, orderClause);
            // Returning before mDataLoaded is set means the next call tries the query again.
            if (cursor == null) {
                return;
            }

            while (cursor.moveToNext()) {
                if (mUseBurst) {
                    MediaItem burstItem = createItem(cursor);
                    if (burstItem != null) {
                        items.add(burstItem);
                        continue;
                    }
                }

                int id = cursor.getInt(0);
                Path childPath = mItemPathFactory.getChild(id);
                MediaItem item = createMediaItem(childPath, cursor, dataManager, mApplication, mIsImage);

                items.add(item);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        mItems = items;
        if (mItems.isEmpty()) {
            // Recording a count of zero stops getItems and getCoverItem from requerying an album
            // known to be empty.
            mTotalCount = 0;
        }

        mDataLoaded = true;
    }

    /**
     * Projection that counts distinct burst ids, for subclasses that count bursts with their own
     * query.
     */
    protected String[] getBurstCountProjection() {
        return BURST_COUNT_PROJECTION;
    }

    /**
     * Both counts go through queryCount; which one is produced depends on getProjection and
     * mUseBurst.
     */
    protected int countBursts() {
        return queryCount();
    }

    protected int countItems() {
        return queryCount();
    }

    protected String[] getProjection() {
        return mUseBurst ? BURST_COUNT_PROJECTION : COUNT_PROJECTION;
    }

    @Override
    public void delete() {
        GalleryUtils.assertInMainThread();
        // Uses getLockFilter, which adds " AND is_lock = 0" only when locking is on, so locked
        // items in the album are not deleted.
        String selection = getSelection(mIsImage) + getLockFilter();
        String[] selectionArgs = getSelectionArgs(mIsImage);
        try {
            mResolver.delete(mContentUri, selection, selectionArgs);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Delete error in localAlbum");
            // Any provider failure becomes StorageUnavailableException when storage is gone,
            // otherwise DeleteFailedException.
            if (GalleryUtils.isStorageUnavailable(mApplication.getAndroidContext())) {
                throw new StorageUnavailableException("");
            } else {
                throw new DeleteFailedException("");
            }
        }
    }

    @Override
    public ArrayList<String> getPaths() {
        super.getPaths();

        // Requests every entry in one query and flattens each item's own path list; null items and
        // null lists are skipped.
        ArrayList<MediaItem> items = getItemRange(0, getTotalCount());
        ArrayList<String> resultPaths = new ArrayList<String>();
        for (MediaItem item : items) {
            if (item == null) {
                continue;
            }

            ArrayList<String> paths = item.getPaths();
            if (paths == null) {
                continue;
            }

            resultPaths.addAll(paths);
        }
        return resultPaths;
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        // Prefers the label looked up for mBucketId and falls back to the album name when the
        // lookup gives null.
        String albumName = LocalAlbumUtils.getLabel(mApplication.getAndroidContext(), mBucketId);
        albumName = (albumName == null ? getName() : albumName);
        details.addDetail(DetailsConstants.INDEX_TITLE, albumName);
        return details;
    }

    @Override
    public String getDirectoryPath() {
        // Computed once and cached; an empty result is cached too, so a failed lookup is not
        // retried.
        if (mDirectoryPath == null) {
            mDirectoryPath = computeDirectory();
        }
        return mDirectoryPath;
    }

    protected boolean isFilterEnabled() {
        return true;
    }

    protected String getLockFilter() {
        if (LocalAlbumUtils2.isLockEnabled()) {
            return " AND is_lock = 0";
        } else {
            return EMPTY;
        }
    }

    /**
     * Adds the GROUP BY clause when bursts are on; with no base selection, "1 " stands in as an
     * always-true WHERE before it. The provider's closing parenthesis completes the "(burst_id"
     * group term.
     */
    protected final String buildBurstSelection() {
        String selection = buildSelection();
        if (mUseBurst) {
            if (selection == null) {
                selection = "1 " + BURST_GROUP_CLAUSE;
            } else {
                selection += BURST_GROUP_CLAUSE;
            }
        }
        return selection;
    }

    @Override
    public final ArrayList<MediaItem> getItems(int size) {
        if (!mDataLoaded || (mItems.isEmpty() && mTotalCount == NO_VALUE)) {
            ensureLoaded(size);
        }
        return mItems;
    }

    @Override
    public ArrayList<MediaItem> getItemRange(int start, int end) {
        GalleryUtils.assertInMainThread();
        DataManager dataManager = mApplication.getDataManager();
        Uri uri = mContentUri.buildUpon().appendQueryParameter("limit", start + "," + end).build();

        ArrayList<MediaItem> items = new ArrayList<MediaItem>();

        String orderClause = getSortOrder();
        String whereClause = buildBurstSelection();
        String[] whereArgs = getSelectionArgs(mIsImage);
        Cursor cursor = null;
        try {
            cursor = mResolver.query(uri, mBaseProjection, whereClause, whereArgs, orderClause);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Database query failed for any exception.");
            e.printStackTrace();
            return items;
        }
        if (cursor == null) {
            Log.w(LOG_TAG, "query fail: " + uri);
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                if (mUseBurst) {
                    MediaItem burstItem = createItem(cursor);
                    if (burstItem != null) {
                        items.add(burstItem);
                        continue;
                    }
                }

                int id = cursor.getInt(0);
                Path childPath = mItemPathFactory.getChild(id);
                MediaItem item = createMediaItem(childPath, cursor, dataManager, mApplication, mIsImage);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    @Override
    public void replaceItems(MediaItem item) {
        // Replaces the loaded contents with the single item and marks the album loaded, so
        // getItems and getCoverItem return it without querying until invalidate is called.
        mItems.clear();
        mItems.add(item);
        mDataLoaded = true;
    }

    @Override
    public String getName() {
        // Returns the name passed to the constructor, which is stored in mPath.
        return mPath;
    }

    protected String[] getBaseProjection(boolean isImage) {
        return isImage ? LocalImage.PROJECTION : LocalVideo.PROJECTION;
    }

    @Override
    public int getTotalCount() {
        if (mTotalCount == NO_VALUE) {
            mTotalCount = mUseBurst ? countBursts() : countItems();
        }
        return mTotalCount;
    }

    protected Path getItemPathFactory(boolean isImage) {
        return isImage ? LocalImage.ITEM_PATH : LocalVideo.ITEM_PATH;
    }

    protected abstract String getSelection(boolean isImage);

    @Override
    public long getDataVersion() {
        if (mNotifier.isDirty()) {
            mDataVersion = MediaSet.nextVersionNumber();
            if (!mFirstLoad) {
                if (!this.mFilterChecked) {
                    mFilterChecked = isFilterEnabled();
                }

                mTotalCount = NO_VALUE;
                invalidate();
            }
        }
        mFirstLoad = false;
        return mDataVersion;
    }

    protected abstract String[] getSelectionArgs(boolean isImage);

    protected abstract boolean isFiltered();

    protected String getSortOrder() {
        // A sorting-order setting of 0 means oldest first; any other value means newest first.
        return (mSortSetting.getSortingOrder() == 0) ? ORDER_ASC : ORDER_DESC;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getSupportedOperations() {
        return 1029;
    }

    @Override
    public long getTotalSize() {

        Cursor cursor = null;
        try {
            cursor = this.mResolver.query(this.mContentUri, SIZE_SUM_PROJECTION, this.buildSelection(),
                    this.getSelectionArgs(this.mIsImage), null);
            if (cursor == null) {
                Log.w(LOG_TAG, "query fail");
                return 0;
            }
            com.lge.gallery.loader.GalleryUtils.assertTrue(cursor.moveToNext());
            return cursor.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    @Override
    public MediaItem getCoverItem() {
        if (!mDataLoaded || mItems.isEmpty() && mTotalCount == NO_VALUE) {
            ensureLoaded(1);
        }
        return mItems.isEmpty() ? null : mItems.get(0);
    }

    @Override
    public boolean isLoaded() {
        return mDataLoaded;
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public Uri getContentUri() {
        return mContentUri;
    }

    @Override
    public int getMediaItemCount() {
        return getTotalCount();
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        return getItemRange(start, count);
    }

    @Override
    public MediaItem getCoverMediaItem() {
        return getCoverItem();
    }

    /**
     * Only clears the loaded flag; mItems keeps its old contents until the next load replaces
     * them.
     */
    public void invalidate() {
        mDataLoaded = false;
    }

    /**
     * Exposes the filtered selection without the burst GROUP BY clause.
     */
    protected String getSelectionClause() {
        return buildSelection();
    }
}
