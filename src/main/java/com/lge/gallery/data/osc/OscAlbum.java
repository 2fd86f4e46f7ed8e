/*
 * Presents the files listed by an OSC camera as one paged album of image and video items.
 * getMediaItem goes through getItems, which serves a range from a soft-referenced cache of up to
 * 144 items or else calls fetchItems. fetchItems asks OscClient.listFiles for the page and turns
 * each FileEntry into an OscImageItem or OscVideoItem shared through the DataManager. totalCount,
 * learned from each listing, drives getMediaItemCount and the paging cursor. Three MediaStore
 * change notifiers, the sort-order listener and onContentDirty mark the album stale, and the next
 * getDataVersion then issues a new version and drops the cache and the total, so the following
 * reads ask the camera again.
 */
package com.lge.gallery.data.osc;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.ChangeNotifier;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.FetchOptions;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.ContentListener;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.OscApiException;
import com.lge.gallery.data.osc.connection.OscClient;
import com.lge.gallery.data.osc.connection.OscRequestException;
import com.lge.gallery.data.osc.connection.entry.FileEntry;
import com.lge.gallery.data.osc.connection.entry.ListFilesResponseBody;
import com.lge.gallery.data.osc.connection.entry.ListFilesResponseBody.Results;
import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.util.SortingOrderManager;
import com.lge.gallery.util.GalleryUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class OscAlbum extends MediaSet implements ContentListener {

    private static final int PAGE_SIZE = 64;
    private static final boolean SUPPORTS_SORT = true;
    private static final boolean SUPPORTS_FILTER = true;
    private static final String VOLUME_NAME = "external";
    /**
     * Upper bound on items kept in the soft cache per fetch; a larger fetch still returns every
     * item but caches only its first 144.
     */
    private static final int MAX_CACHE_COUNT = 144;
    private static final String LOG_TAG = "OscUnifiedAlbum";
    private static final Uri FILES_URI = MediaStore.Files.getContentUri(VOLUME_NAME);

    private boolean loaded = false;
    /**
     * Total entries reported by the camera, or -1 when unknown; -1 makes getMediaItemCount fetch
     * one item to learn it, and the value is also sent back in the paging cursor.
     */
    private int totalCount = -1;
    private boolean dirty;
    /**
     * Makes the first getDataVersion call issue a version without treating the album as changed.
     */
    private boolean firstLoad = true;
    private String path;

    private final Uri imageUri;
    private final Uri videoUri;

    final ChangeNotifier allObserver;
    final ChangeNotifier imageObserver;
    final ChangeNotifier videoObserver;

    private AppServices appContext;
    /** Held here because the sorting order manager keeps its observers weakly. */
    private final OscAlbumListener listener;

    /**
     * cacheStart and cacheCount describe the window of absolute positions held in cachedItems;
     * cacheCount is -1 after a reset, so no start falls inside the window.
     */
    private int cacheStart;
    private int cacheCount;
    /**
     * The system may reclaim a softly referenced list under memory pressure, and a cleared
     * reference simply reads as a cache miss in getCachedItems.
     */
    private SoftReference<ArrayList<MediaItem>> cachedItems;

    public OscAlbum(AppServices context, Path albumPath, String value) {
        super(albumPath, -1L);

        Log.d(LOG_TAG, "OSC album created : " + albumPath + ", " + value);
        appContext = context;
        this.path = value;
        this.imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Each notifier watches one MediaStore URI (all files, images, video), and getDataVersion
        // polls all three.
        allObserver = new ChangeNotifier(this, FILES_URI, context);
        imageObserver = new ChangeNotifier(this, imageUri, context);
        videoObserver = new ChangeNotifier(this, videoUri, context);
        listener = new OscAlbumListener(this);
        SortingOrderManager.getInstance(context.getAndroidContext()).registerObserver(listener);
        // The album listens to itself, so onContentDirty raises the dirty flag that getDataVersion
        // reads.
        addContentListener(this);
    }

    /**
     * Returns the DataManager's existing item for itemPath, refreshed from file, or builds a new
     * image or video item; a null file gives null. Locking on Path.class makes lookup and creation
     * one step, so two callers of this method cannot both create an object for the same path.
     */
    static MediaItem createItem(Path itemPath, FileEntry file, DataManager mDataManager,
            AppServices context, boolean isImage) {
        OscMediaItem item = null;
        if (file != null) {
            synchronized (Path.class) {
                item = (OscMediaItem) mDataManager.getMediaObject(itemPath);
                if (item == null) {
                    if (isImage) {
                        item = new OscImageItem(context, itemPath, file);
                    } else {
                        item = new OscVideoItem(context, itemPath, file);
                    }
                } else {
                    item.updateFromEntry(file);
                }
            }
        }
        return item;
    }

    /**
     * The lower-cased file format picks the type: a format in FileEntry.FILE_EXTENSIONS_IMAGE
     * gives an image item, and any other format gives a video item. The item path is that type's
     * ITEM_PATH with the encoded file URL as its last segment.
     */
    private MediaItem toMediaItem(FileEntry file) {
        String fileUrl = OscPreferences.encodeName(file.getFileUrl());
        DataManager mDataManager = appContext.getDataManager();
        MediaItem mediaItem = null;
        if (FileEntry.FILE_EXTENSIONS_IMAGE.contains(file.getFileFormat().toLowerCase())) {
            Path itemPath = OscImageItem.ITEM_PATH.getChild(fileUrl);
            mediaItem = createItem(itemPath, file, mDataManager, appContext, true);
        } else {
            Path itemPath = OscVideoItem.ITEM_PATH.getChild(fileUrl);
            mediaItem = createItem(itemPath, file, mDataManager, appContext, false);
        }
        return mediaItem;
    }

    /**
     * Uses the cache only when start lies inside the window and the list has not been reclaimed. A
     * request that runs past the window's end is served only when that end is the album's last
     * item. Example: window 0..63 (cacheStart 0, cacheCount 64) with start 50 and count 20 gives
     * 70 > 64, so unless the album holds 64 items this returns null and the caller refetches.
     */
    private ArrayList<MediaItem> getCachedItems(int start, int count) {
        ArrayList<MediaItem> items = null;
        SoftReference<ArrayList<MediaItem>> mediaItems = cachedItems;
        if (mediaItems != null && start >= cacheStart && start < cacheStart + cacheCount) {
            items = mediaItems.get();
            if (items != null) {
                boolean full = start + count > cacheStart + cacheCount;
                if (full && cacheStart + cacheCount != getMediaItemCount()) {
                    items = null;
                }
            }
        }
        return items;
    }

    /**
     * On a hit, it copies positions start-cacheStart up to the window end. For example, a window
     * of 64 from 0 and a request of 10/20 copy cached indices 10..29. A missing or empty cache
     * triggers fetchItems, and the first 144 results become the new window starting at start.
     */
    private synchronized ArrayList<MediaItem> getItems(int start, int count, FetchOptions options) {
        ArrayList<MediaItem> items = getCachedItems(start, count);
        if (items == null || items.isEmpty()) {
            ArrayList<MediaItem> origItems = fetchItems(start, count, new FetchOptions());
            int cacheCount = Math.min(origItems.size(), MAX_CACHE_COUNT);
            ArrayList<MediaItem> cachedItems = new ArrayList<MediaItem>(cacheCount);
            for (int i = 0; i < cacheCount; i++) {
                cachedItems.add(origItems.get(i));
            }
            this.cacheCount = cacheCount;
            this.cacheStart = start;
            items = origItems;
            Log.d(LOG_TAG, "getMediaItem from orig : start = " + start + ", count = " + count
                    + ", cS = " + cacheStart + ", cC = " + this.cacheCount);
            // The window fields are set only after fetchItems returns, so an invalidateCache done
            // inside the fetch is replaced by this new window.
            this.cachedItems = new SoftReference<ArrayList<MediaItem>>(cachedItems);
        } else {
            int sPos = start - cacheStart;
            int ePos = Math.min(sPos + count, cacheCount);
            ArrayList<MediaItem> cachedItems = new ArrayList<MediaItem>(count);
            Log.d(LOG_TAG, "getMediaItem from cache : start = " + start + ", count = " + count
                    + ", sPos = " + (sPos) + ", ePos = " + ePos);
            for (int i = sPos; i < ePos; i++) {
                cachedItems.add(items.get(i));
            }
            items = cachedItems;
            Log.d(LOG_TAG, "getMediaItemFromCache : start = " + start + ", count = " + count
                    + ", list size = " + items.size());
        }
        return items;
    }

    /**
     * An OSC error clears loaded and resets totalCount to -1, so the count is asked again. A null
     * response body still counts as loaded with no items. A response without results returns early
     * and leaves loaded as it was.
     */
    private synchronized ArrayList<MediaItem> fetchItems(int start, int count, FetchOptions options) {
        GalleryUtils.ensureInitialized();

        ArrayList<MediaItem> result = new ArrayList<MediaItem>();

        try {
            String lastPoint = null;
            // The first page goes without a cursor; later pages send one built from start and the
            // known total, e.g. start 64 with 200 entries gives all_64_200.
            if (start != 0) {
                // Last point format : all_index_totalCount
                lastPoint = "all" + "_" + start + "_" + totalCount;
            }

            ListFilesResponseBody filesResBody = OscClient.getInstance(appContext.getAndroidContext()).listFiles(start, count,
                    lastPoint);

            if (filesResBody != null) {
                Results res = filesResBody.getResults();
                if (res == null) {
                    return result;
                }

                int newTotalCount = res.getTotalEntries();
                // The first known total is simply stored; a later total that differs makes the
                // cached positions stale, so the window is dropped.
                if (totalCount != newTotalCount) {
                    if (totalCount == -1) {
                        totalCount = newTotalCount;
                    } else {
                        totalCount = newTotalCount;
                        invalidateCache();
                    }
                }

                List<FileEntry> fileEntries = res.getEntries();
                for (FileEntry file : fileEntries) {
                    MediaItem item = toMediaItem(file);
                    // Items that could not be built are logged and skipped, so the result can be
                    // shorter than the entries list.
                    if (item == null) {
                        Log.e(LOG_TAG, "Failed to generate items : " + file.getFileUrl());
                    }
                    else {
                        result.add(item);
                    }
                }
            }
            loaded = true;
        } catch (OscApiException e) {
            Log.w(LOG_TAG, "Failed to get osc media items.", e);
            loaded = false;
            totalCount = -1;
        } catch (OscRequestException e) {
            Log.w(LOG_TAG, "Failed to get osc media items.", e);
            loaded = false;
            totalCount = -1;
        }

        Log.d(LOG_TAG, "getMediaItem : start = " + start + ", count = " + count + ", list size = "
                + result.size());

        return result;
    }

    private synchronized void invalidateCache() {
        cachedItems = null;
        cacheStart = 0;
        cacheCount = -1;
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        return getMediaItem(start, count, new FetchOptions());
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count, FetchOptions options) {
        return getItems(start, count, options);
    }

    @Override
    public void onContentDirty() {
        dirty = true;
    }

    @Override
    public String getName() {
        return path;
    }

    @Override
    public int getMediaItemCount() {
        // Fetches one item to learn the total. If that fails, 0 is stored, so no retry happens
        // until getDataVersion resets it to -1. Read once, as the state poll may reset it meanwhile.
        int count = totalCount;
        if (count < 0) {
            getMediaItem(0, 1);
            count = totalCount;
            if (count < 0) {
                totalCount = count = 0;
            }
        }
        Log.d(LOG_TAG, "OSC:getMediaItemCount = " + count);
        return count;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public long getDataVersion() {
        // Every notifier is queried on each call because its isDirty call sits on the left of ||.
        boolean changedOrDirty = imageObserver.isDirty();
        changedOrDirty = videoObserver.isDirty() || changedOrDirty;
        changedOrDirty = allObserver.isDirty() || changedOrDirty;

        if (firstLoad) {
            mDataVersion = nextVersionNumber();
            firstLoad = false;
        } else if (dirty || changedOrDirty) {
            mDataVersion = nextVersionNumber();
            cachedItems = null;
            cacheStart = 0;
            cacheCount = -1;
            totalCount = -1;
        }

        dirty = false;

        return mDataVersion;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

}
