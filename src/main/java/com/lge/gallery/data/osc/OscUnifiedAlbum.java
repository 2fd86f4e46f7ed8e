/*
 * Presents the files listed by a remote camera controller as one media set, named by its device
 * id. Pages come from OscController.listFiles and become OscImage or OscVideo items by file
 * extension, reused or refreshed through the DataManager. One window of up to 144 items, held by a
 * soft reference, serves repeated requests, and mItemCount tracks the total the server reports.
 * reload bumps the data version and drops both the window and the count after a change is flagged,
 * so the next query fetches again.
 */
package com.lge.gallery.data.osc;

import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.ChangeNotifier;
import com.lge.gallery.data.core.ContentListener;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.OscController;
import com.lge.gallery.data.osc.connection.OscException;
import com.lge.gallery.data.osc.connection.OscIOException;
import com.lge.gallery.data.osc.connection.entry.FileEntry;
import com.lge.gallery.data.osc.connection.entry.ListFilesResponseBody;
import com.lge.gallery.rc.util.OscUtils;
import com.lge.gallery.util.GalleryUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class OscUnifiedAlbum extends MediaSet implements ContentListener {

    private static final String TAG = "OscUnifiedAlbum";

    private static final boolean DEBUG = true;

    private static final boolean USE_CACHED_ITEMS = true;

    private static final int MAX_CACHE_SIZE = 144;

    private static final String EXTERNAL_MEDIA = "external";

    private static final Uri mBaseUri = MediaStore.Files
            .getContentUri(EXTERNAL_MEDIA);

    /**
     * -1 means unknown; it is set from the server's totalEntries and reset to -1 by reload after a
     * change.
     */
    private int mItemCount = -1;

    /**
     * Lets the first reload assign a version without clearing anything.
     */
    private boolean mIsFirst = true;

    /**
     * Set by onContentDirty and cleared by each reload.
     */
    private boolean mIsChanged;

    private AppServices mApplication;

    private String mDeviceId;

    private final ChangeNotifier mNotifierBase;

    /**
     * A soft reference lets the collector drop the window under memory pressure; getCachedItems
     * then misses and the items are fetched again.
     */
    private SoftReference<ArrayList<MediaItem>> mCacheRef;

    private int mCacheStartPosition;

    private int mCachedCount;

    private static final int OSC_BATCH_FETCH_COUNT = 64;

    public OscUnifiedAlbum(AppServices application, Path path, String deviceId) {
        super(path, -1L);
        if (DEBUG)
            Log.d(TAG, "OSC album created : " + path + ", " + deviceId);
        mApplication = application;
        mDeviceId = deviceId;
        // The notifier's dirty flag also triggers a reset in reload.
        mNotifierBase = new ChangeNotifier(this, mBaseUri, application);
        // Registered as its own listener, so onContentDirty feeds mIsChanged.
        addContentListener(this);
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        return getMediaItem(start, count, new Options());
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count, Options options) {
        return getMediaItemFromCache(start, count, options);
    }

    private ArrayList<MediaItem> getMediaItemFromCache(int start, int count, Options options) {
        ArrayList<MediaItem> list;
        ArrayList<MediaItem> cache = getCachedItems(start, count);
        if ((cache != null) && !cache.isEmpty()) {
            list = new ArrayList<MediaItem>(count);
            // Converts an album position into a window index. With a window starting at 64 that
            // holds 144 items, start 100 and count 64 give sPos 36 and ePos 100, which is 64
            // items.
            int sPos = start - mCacheStartPosition;
            int ePos = Math.min(sPos + count, mCachedCount);
            Log.d(TAG, "getMediaItem from cache : start = " + start
                    + ", count = " + count + ", sPos = " + sPos
                    + ", ePos = " + ePos);
            for (int i = sPos; i < ePos; i++) {
                list.add(cache.get(i));
            }
            Log.d(TAG, "getMediaItemFromCache : start = " + start + ", count = "
                    + count + ", list size = " + list.size());
        } else {
            // On a miss the whole fetched list is returned, but only its first 144 items become
            // the new window, anchored at start.
            list = getMediaItemInternal(start, count, new Options());
            int max = Math.min(list.size(), MAX_CACHE_SIZE);
            cache = new ArrayList<MediaItem>(max);
            for (int i = 0; i < max; i++) {
                cache.add(list.get(i));
            }
            mCachedCount = max;
            mCacheStartPosition = start;
            Log.d(TAG, "getMediaItem from orig : start = " + start + ", count = "
                    + count + ", cS = " + mCacheStartPosition + ", cC = "
                    + mCachedCount);
            mCacheRef = new SoftReference<ArrayList<MediaItem>>(cache);
        }
        return list;
    }

    private synchronized ArrayList<MediaItem> getMediaItemInternal(int start,
            int count, Options options) {
        // listFiles is a blocking remote call.
        GalleryUtils.assertNotInRenderThread();

        ArrayList<MediaItem> list = new ArrayList<MediaItem>();
        try {
            OscController oscController = OscController.getInstance(mApplication
                    .getAndroidContext());

            String nextPageToken = null;
            if (start != 0) {
                // The first page sends no token; later pages encode start and the last known
                // total, e.g. "all_64_200", or "all_64_-1" while the count is unknown.
                nextPageToken = "all_" + start + "_" + mItemCount;
            }
            ListFilesResponseBody body = oscController.listFiles(start, count,
                    nextPageToken);

            if (body != null) {
                ListFilesResponseBody.Results results = body.getResults();
                if (results == null) {
                    // A body without results yields an empty list and leaves the count untouched.
                    return list;
                }
                int totalEntries = results.getTotalEntries();
                // The first total is adopted silently; a later change notifies listeners, because
                // positions already handed out may be stale.
                if (mItemCount != totalEntries) {
                    if (mItemCount == -1) {
                        mItemCount = totalEntries;
                    } else {
                        mItemCount = totalEntries;
                        notifyContentChanged();
                    }
                }

                // Entries that cannot become items are logged and skipped, so the list can be
                // shorter than count.
                for (FileEntry entry : results.getEntries()) {
                    MediaItem item = generateItem(entry);
                    if (item == null) {
                        Log.e(TAG, "Failed to generate items : "
                                + entry.getFileUrl());
                    } else {
                        list.add(item);
                    }
                }
            }
        } catch (OscException e) {
            // Remote failures are logged, and whatever was collected, possibly nothing, is
            // returned.
            Log.w(TAG, "Failed to get osc media items.", e);
        } catch (OscIOException e) {
            Log.w(TAG, "Failed to get osc media items.", e);
        }
        Log.d(TAG, "getMediaItem : start = " + start + ", count = " + count
                + ", list size = " + list.size());
        return list;
    }

    private MediaItem generateItem(FileEntry entry) {
        MediaItem item = null;
        // The encoded file URL makes the same remote file map to the same path on every fetch.
        String id = OscUtils.encodeUri(entry.getFileUrl());
        // A format in neither extension set yields null.
        if (FileEntry.FILE_EXTENSIONS_IMAGE
                .contains(entry.getFileFormat().toLowerCase())) {
            item = loadOrUpdateItem(OscImage.ITEM_PATH.getChild(id), entry,
                    mApplication.getDataManager(), mApplication, true);
        } else if (FileEntry.FILE_EXTENSIONS_VIDEO
                .contains(entry.getFileFormat().toLowerCase())) {
            item = loadOrUpdateItem(OscVideo.ITEM_PATH.getChild(id), entry,
                    mApplication.getDataManager(), mApplication, false);
        }
        return item;
    }

    static MediaItem loadOrUpdateItem(Path path, FileEntry entry,
            DataManager dataManager, AppServices app, boolean isImage) {
        MediaItem item = null;
        if (entry == null) {
            return null;
        }
        // Holding the lock across the peek and the construction keeps two callers of this method
        // from each creating an object for one path.
        synchronized (Path.class) {
            OscMediaItem oscItem = (OscMediaItem) dataManager
                    .peekMediaObject(path);
            if (oscItem == null) {
                if (isImage) {
                    oscItem = new OscImage(app, path, entry);
                } else {
                    oscItem = new OscVideo(app, path, entry);
                }
            } else {
                // An existing object is kept and refreshed from the new entry.
                oscItem.updateContent(entry);
            }
            item = oscItem;
        }
        return item;
    }

    private ArrayList<MediaItem> getCachedItems(int start, int count) {
        SoftReference<ArrayList<MediaItem>> ref = mCacheRef;
        // A hit needs start to fall inside the window.
        if (ref == null || start < mCacheStartPosition
                || start >= mCacheStartPosition + mCachedCount) {
            return null;
        }
        ArrayList<MediaItem> list = ref.get();
        if (list == null) {
            return null;
        }
        // Also accepts a window that reaches the album's end. With a window 0..143, a total of 150
        // and a request for 100+64, 164 exceeds 144 and 144 is not 150, so it misses.
        // getMediaItemCount may itself trigger a fetch here.
        if ((start + count <= mCacheStartPosition + mCachedCount)
                || (mCacheStartPosition + mCachedCount == getMediaItemCount())) {
            return list;
        }
        return null;
    }

    @Override
    public int getMediaItemCount() {
        if (mItemCount < 0) {
            // A one-item fetch at position 0 sets mItemCount from totalEntries.
            getMediaItem(0, 1);
            if (mItemCount < 0) {
                // A failed fetch reports 0, and that value sticks until reload resets it.
                mItemCount = 0;
            }
        }
        if (DEBUG)
            Log.d(TAG, "OSC:getMediaItemCount = " + mItemCount);
        return mItemCount;
    }

    @Override
    public int getMediaItemBatchFetchCount() {
        return OSC_BATCH_FETCH_COUNT;
    }

    @Override
    public void onContentDirty() {
        mIsChanged = true;
    }

    @Override
    public String getName() {
        return mDeviceId;
    }

    @Override
    public long reload() {
        boolean isLocalStorageChanged = mNotifierBase.isDirty();
        if (mIsFirst) {
            mDataVersion = nextVersionNumber();
            mIsFirst = false;
        } else if (mIsChanged || isLocalStorageChanged) {
            mDataVersion = nextVersionNumber();
            // Forgets the window and total so the next count or item query goes back to the
            // server.
            mCacheRef = null;
            mCacheStartPosition = 0;
            mCachedCount = -1;
            mItemCount = -1;
        }
        // Cleared on every path, so a change is acted on only once.
        mIsChanged = false;
        return mDataVersion;
    }

}
