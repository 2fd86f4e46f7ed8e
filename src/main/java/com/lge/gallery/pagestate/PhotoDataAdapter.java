/*
 * Feeds a photo pager with items and images from a MediaSet. A 64-entry ring buffer, mWindow,
 * caches the items around the current index. A 7-item active range inside it gets one ImageSlot
 * per item, keyed by Path in mItemStates, and each slot tracks up to three loads on the
 * ImageLoader: a screen-size bitmap, a large bitmap and a region decoder, each paired with a
 * version field that is -1 when nothing is requested. Moving the index runs updateWindow,
 * updateImageCache, cancelStaleRequests and refreshCurrent in turn, and every load callback calls
 * cancelStaleRequests again, which picks the next load in PREFETCH_OFFSETS order and cancels the
 * others. Finished images reach the screen through ImageEntry2 and PhotoView notifications; start
 * must run before stop, because stop terminates the LoaderThread that start creates.
 */
package com.lge.gallery.pagestate;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.data.bitmap.BitmapPool;
import com.lge.gallery.data.local.LocalAlbumUtils;
import com.lge.gallery.data.local.LocalMediaItem;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.ui.BitmapTexture;
import com.lge.gallery.ui.ImageEntry2;
import com.lge.gallery.ui.PhotoView;
import com.lge.gallery.ui.RecyclePool;
import com.lge.gallery.ui.ScrollOffset;
import com.lge.gallery.ui.TileConfig;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.ImageLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class PhotoDataAdapter implements PhotoDataSource {
    private static final String TAG = "PhotoDataAdapter";
    private static final boolean LOG_ENABLED = true;
    private static final boolean TRACE_ENABLED = false;
    private static final int STATE_NEW = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_READY = 3;
    private static final int STATE_FAILED = 4;
    /**
     * Sizing of the item window: 64 cached items, a re-centre only after a shift of more than 16,
     * and a 7-item active range of radius 3 around the current index. The methods below use these
     * values as literals.
     */
    private static final int MAX_WINDOW_SHIFT = 16;
    private static final int CACHE_CAPACITY = 64;
    private static final int WINDOW_RADIUS = 3;
    private static final int WINDOW_LENGTH = 7;
    /**
     * Request kinds used by requestLoad and PREFETCH_OFFSETS: 1 is the screen-size bitmap
     * (bitmapFuture with fromVersion), 2 the region decoder (imageFuture with toVersion) and 3 the
     * large bitmap (largeBitmapFuture with lastAccess).
     */
    private static final int KIND_BITMAP = 1;
    private static final int KIND_THUMBNAIL = 2;
    private static final int KIND_LARGE_BITMAP = 3;
    private static final int PRIORITY_HIGH = 1;
    private static final int PRIORITY_MEDIUM = 2;
    private static final int PRIORITY_LOW = 1;
    private static final int PRIORITY_NONE = 0;
    private static final int PRIORITY_DEFAULT = 1;
    /**
     * Ordered (offset, kind) pairs that cancelStaleRequests tries one after another; filled once
     * by the static block at the end.
     */
    private static PrefetchOffset[] PREFETCH_OFFSETS;
    /**
     * Application context kept for announce; each constructor call replaces it.
     */
    private static android.content.Context sAppContext;
    /**
     * Ring buffer of items: index i lives at i % 64 and is valid only for mWindowStart <= i <
     * mWindowEnd. Because the window never spans more than 64 items, no two valid indexes share an
     * entry.
     */
    final MediaItem[] mWindow;
    private final ImageLoader mThreadPool;
    /**
     * True on displays at most 640 pixels wide; requestLoad then never starts kind-3 large bitmap
     * loads.
     */
    private final boolean mSmallScreen;
    private final ImageEntry2 mTileManager;
    /**
     * Versions and keys last reported for offsets -3..3 around mCurrentIndex, stored at offset +
     * 3; updateImageRequests compares against them to build the view's move table.
     */
    private final long[] mItemVersions;
    private final Path[] mItemKeys;
    /**
     * Registered with the data source in start and removed again in stop.
     */
    private final ItemController mDataListener;
    final Handler mHandler;
    final MediaSet mDataSource;
    final PhotoView mView;
    String[] mCustomKeys;
    LoaderThread mLoader;
    private int mActiveStart;
    /**
     * Load state for the items of the active range only; updateImageCache adds slots for newly
     * active items and removes and releases all the others.
     */
    private HashMap<Path, ImageSlot> mItemStates;
    /**
     * Shown at offset 0 before the item's own bitmap exists. getTexture may store it into the
     * current slot, so the removal code checks for it before releasing a bitmap.
     */
    private BitmapTexture mPlaceholder;
    /**
     * Holds the rotation passed to setPlaceholder; getRotation returns it when no item is at the
     * offset.
     */
    private int mPlaceholderSize;
    /**
     * When false, cancelStaleRequests skips kind-2 region decoder requests.
     */
    private boolean mPreloadEnabled;
    int mWindowStart;
    int mWindowEnd;
    int mSize;
    int mCurrentIndex;
    Path mCurrentKey;
    boolean mIgnoreLoading;
    private boolean mActive;
    private RecyclePool mBitmapCache;
    private BitmapPool mSettings;
    GalleryHost mActivity;
    /**
     * Target index that seekToViewable steps toward; it starts equal to the index hint.
     */
    private int mPendingIndex;
    /**
     * Absolute index whose image counts as the full image in isFullImage and isRequested.
     */
    private int mFocusIndex;
    private boolean mFocusEnabled;
    int mCustomOffset;
    PageItemListener mListener;
    int mActiveEnd;
    long mLastVersion;
    int mCacheSize;
    Path mFocusKey;
    MediaItem mPendingItem;
    boolean mNeedsReload;

    /**
     * Releases a large bitmap for a key. Any large screen nail still stored on the item is
     * detached first and resume is called on it; resume is then called on the given bitmap too.
     * When the data manager lookup gives null, only the given bitmap is handled.
     */
    private void releaseItemBitmap(Path key, Viewer bitmap) {
        MediaItem mediaItem = (MediaItem) mActivity.getDataManager().getMediaObject(key);
        if (mediaItem != null) {
            Viewer viewer = mediaItem.getLargeScreenNail();
            if (viewer != null) {
                mediaItem.setLargeScreenNail(null);
                viewer.resume();
            }
        }
        if (bitmap != null) {
            bitmap.resume();
        }
    }

    /**
     * Defaults to ignoreLoading true, no custom keys and a custom offset of 0.
     */
    public PhotoDataAdapter(GalleryHost activity, PhotoView view, MediaSet dataSource, Path itemPath, int indexHint, int focusIndex, boolean focusEnabled) {
        this(activity, view, dataSource, itemPath, indexHint, focusIndex, focusEnabled, true, null, 0);
    }

    /**
     * Needs non-null dataSource, view and itemPath. Nothing is loaded here: mActive stays false
     * until start, and the closing updateWindow leaves both the window and the active range at
     * 0..0 while mSize is still 0.
     */
    public PhotoDataAdapter(GalleryHost activity, PhotoView view, MediaSet dataSource, Path itemPath, int indexHint, int focusIndex, boolean focusEnabled, boolean ignoreLoading, String[] customKeys, int customOffset) {
        this.mWindow = new MediaItem[64];
        this.mWindowStart = 0;
        this.mWindowEnd = 0;
        this.mItemStates = new HashMap<>();
        this.mActiveStart = 0;
        this.mActiveEnd = 0;
        this.mItemVersions = new long[7];
        this.mItemKeys = new Path[7];
        this.mLastVersion = -1;
        this.mSize = 0;
        this.mCacheSize = 0;
        this.mFocusKey = null;
        this.mDataListener = new ItemController(this);
        this.mBitmapCache = new RecyclePool(50);
        this.mPendingItem = null;
        this.mNeedsReload = true;
        this.mDataSource = GalleryUtils.requireNonNull(dataSource);
        this.mView = GalleryUtils.requireNonNull(view);
        this.mCurrentKey = GalleryUtils.requireNonNull(itemPath);
        this.mCurrentIndex = indexHint;
        this.mIgnoreLoading = ignoreLoading;
        this.mCustomKeys = customKeys;
        this.mCustomOffset = customOffset;
        this.mPendingIndex = this.mCurrentIndex;
        this.mFocusIndex = focusIndex;
        this.mFocusEnabled = focusEnabled;
        this.mThreadPool = activity.getThreadPool();
        this.mActivity = activity;
        sAppContext = activity.getAndroidContext().getApplicationContext();
        this.mSmallScreen = com.lge.gallery.util.GalleryUtils.getDisplayWidth() <= 640;
        this.mPreloadEnabled = true;
        this.mTileManager = new ImageEntry2(activity);
        this.mSettings = TileConfig.getInstance().getPool();
        // -1 matches what getVersion returns for an empty position, so offsets that start empty
        // are not counted as changed on the first updateImageRequests.
        Arrays.fill(this.mItemVersions, -1);
        // Handler bound to the GL root; getMainLoopFuture posts message 3 to it and setActive
        // posts message 4.
        this.mHandler = new OwnerHandler(this, activity.getGLRoot());
        updateWindow();
    }

    /**
     * The listener gets onItemUpdated on each index change, and onSlotChanged when the current
     * item's bitmap or region decoder arrives.
     */
    public void setListener(PageItemListener itemListener) {
        this.mListener = itemListener;
    }

    /**
     * Returns the item at an absolute index only while started, and only inside both the active
     * range, which is asserted, and the item window; otherwise it returns null.
     */
    private MediaItem getActiveItem(int index) {
        if (index >= 0 && index < this.mSize && this.mActive) {
            GalleryUtils.assertTrue(index >= this.mActiveStart && index < this.mActiveEnd);
            if (index < this.mWindowStart || index >= this.mWindowEnd) {
                return null;
            }
            return this.mWindow[index % 64];
        }
        return null;
    }

    /**
     * Only records the path; no window or image update follows.
     */
    @Override
    public void setItemPath(Path path) {
        this.mFocusKey = path;
    }

    /**
     * Jumps to a known path and index. Paths are compared by reference and a negative index is
     * ignored. After the window, the slots and the view mapping are rebuilt, the loader is woken
     * when the item now cached at the current index is not that path.
     */
    @Override
    public void setFocusIndex(Path path, int index) {
        if (this.mCurrentKey != path && index >= 0) {
            this.mCurrentKey = path;
            this.mCurrentIndex = index;
            updateWindow();
            updateImageCache();
            refreshImages();
            MediaItem item = getMediaItem(0);
            if (item != null && item.getPath() != path && this.mLoader != null) {
                this.mLoader.wake();
            }
        }
    }

    final void updateWindow() {
        // Active range: 7 items around the current index, clamped to the list. Example: size 100
        // and index 50 give 47..54, index 1 gives 0..7, and size 4 gives 0..4.
        int activeStart = GalleryUtils.clamp(this.mCurrentIndex - 3, 0, Math.max(0, this.mSize - 7));
        int activeEnd = Math.min(this.mSize, activeStart + 7);
        if (this.mActiveStart != activeStart || this.mActiveEnd != activeEnd) {
            this.mActiveStart = activeStart;
            this.mActiveEnd = activeEnd;
            // Candidate item window of up to 64 items, starting 32 before the index; size 100 and
            // index 50 give 18..82.
            int windowStart = GalleryUtils.clamp(this.mCurrentIndex - 32, 0, Math.max(0, this.mSize - 64));
            int windowEnd = Math.min(this.mSize, windowStart + 64);
            // The window moves only when it no longer covers the active range or would shift by
            // more than 16, so small steps reuse the cached items. Example: with the old window
            // 18..82, index 60 gives the candidate 28..92, a shift of only 10, so the old window
            // stays because it still covers 57..64.
            if (this.mWindowStart > this.mActiveStart || this.mWindowEnd < this.mActiveEnd || Math.abs(windowStart - this.mWindowStart) > 16) {
                // Nulls only the entries that fall outside the new range; items in the overlap
                // keep their i % 64 entry.
                for (int i = this.mWindowStart; i < this.mWindowEnd; i++) {
                    if (i < windowStart || i >= windowEnd) {
                        this.mWindow[i % 64] = null;
                    }
                }
                this.mWindowStart = windowStart;
                this.mWindowEnd = windowEnd;
                // mLoader is null before start and after stop.
                if (this.mLoader != null) {
                    this.mLoader.wake();
                }
            }
        }
    }

    /**
     * Used only for the current index when it has no slot yet. If the item supports operation bit
     * 64 and the tile manager neither has a preview nor is loading, it creates the slot and starts
     * the item's large-image request with a ThumbnailFuture callback. It always returns null, so
     * cancelStaleRequests goes on to the next offset.
     */
    private Future<?> startPrefetch(int index) {
        MediaItem item = this.mWindow[index % 64];
        if (item != null && (item.getSupportedOperations() & 64) > 0 && !this.mTileManager.hasPreview() && !this.mTileManager.isLoading()) {
            ImageSlot imageSlot = new ImageSlot();
            this.mItemStates.put(item.getPath(), imageSlot);
            // toVersion stays -1, so a later kind-2 request for this slot still starts a
            // ThumbnailJob.
            imageSlot.toVersion = -1;
            imageSlot.imageFuture = this.mThreadPool.load(item.requestLargeImage(), new ThumbnailFuture(this, item));
        }
        return null;
    }

    /**
     * Returns the future to keep for one (index, kind) pair, or null when nothing needs loading,
     * so the caller can try the next pair. A request already running for the item's current
     * version is returned as it is. A new one starts only when the matching version field differs
     * from the item's version, and that field is set first so the same version is not requested
     * twice. Example: for kind 1, fromVersion equal to the version with bitmapFuture null means
     * the bitmap is already loaded, and the result is null.
     */
    private Future<?> requestLoad(int index, int kind) {
        // Only items of the active range have slots, so every other index is skipped.
        if (index < this.mActiveStart || index >= this.mActiveEnd) {
            return null;
        }
        ImageSlot imageSlot = this.mItemStates.get(getKeyAt(index));
        if (imageSlot != null) {
            MediaItem item = this.mWindow[index % 64];
            if (item == null) {
                return null;
            }
            long version = item.getVersion();
            if (kind == 1 && imageSlot.bitmapFuture != null && imageSlot.fromVersion == version) {
                return imageSlot.bitmapFuture;
            }
            if (kind == 2 && imageSlot.imageFuture != null && imageSlot.toVersion == version) {
                return imageSlot.imageFuture;
            }
            if (kind != 3 || imageSlot.largeBitmapFuture == null || imageSlot.lastAccess != version) {
                if (kind == 1 && imageSlot.fromVersion != version) {
                    imageSlot.fromVersion = version;
                    imageSlot.bitmapFuture = this.mThreadPool.load(new FullImageJob(this, item), new PhotoLoadCallback(this, item, false));
                    return imageSlot.bitmapFuture;
                } else if (!this.mSmallScreen && kind == 3 && imageSlot.lastAccess != version && MediaItem.isLargeScreenNailSupported(item)) {
                    item.setLargeScreenNail(null);
                    imageSlot.lastAccess = version;
                    imageSlot.largeBitmapFuture = this.mThreadPool.load(new FullImageJob(this, item, true), new PhotoLoadCallback(this, item, true));
                    return imageSlot.largeBitmapFuture;
                } else if (kind == 2 && imageSlot.toVersion != version && (item.getSupportedOperations() & 64) != 0) {
                    imageSlot.toVersion = version;
                    imageSlot.imageFuture = this.mThreadPool.load(new ThumbnailJob(this, item), new ThumbnailFuture(this, item));
                    return imageSlot.imageFuture;
                } else {
                    return null;
                }
            } else {
                return imageSlot.largeBitmapFuture;
            }
        } else if (index == this.mCurrentIndex && kind == 2) {
            return startPrefetch(index);
        } else {
            return null;
        }
    }

    /**
     * Callback for kind-3 loads. A result for a slot that is gone, or that has since started
     * another future, is released and dropped. Otherwise, when a BitmapTexture is pinned, the
     * result is merged into it and stored on the item as its large screen nail; it is then pinned
     * and handed to the tile manager if the item is still current. The closing cancelStaleRequests
     * starts the next queued load.
     */
    final void onLargeBitmapLoaded(Path key, Future<Viewer> future) {
        ImageSlot slot = this.mItemStates.get(key);
        Viewer viewer = future.get();
        // Futures are compared by identity: only the one last stored in the slot is accepted.
        if (slot == null || slot.largeBitmapFuture != future) {
            if (viewer != null) {
                releaseItemBitmap(key, viewer);
                return;
            }
            return;
        }
        slot.largeBitmapFuture = null;
        Viewer pinnedBitmap = slot.getPinnedBitmap();
        if (!(viewer == null || !(pinnedBitmap instanceof BitmapTexture) || viewer == pinnedBitmap)) {
            viewer = ((BitmapTexture) pinnedBitmap).merge(viewer);
            MediaItem mediaItem = (MediaItem) mActivity.getDataManager().getMediaObject(key);
            if (mediaItem != null) {
                mediaItem.setLargeScreenNail(viewer);
            }
        }
        slot.setPinnedBitmap(viewer);
        if (viewer != null) {
            // Only offset 0 is checked; the tile sub-image is replaced before the view hears that
            // tile 0 changed.
            for (int i = 0; i <= 0; i++) {
                if (key == getKeyAt(this.mCurrentIndex + i)) {
                    if (i == 0) {
                        clearTileBitmap(slot);
                    }
                    this.mView.notifyTileChanged(i);
                }
            }
        }
        cancelStaleRequests();
    }

    /**
     * Callback for kind-2 region decoder loads. A stale decoder is recycled. An accepted one is
     * kept in slot.image even if the item is no longer current, but it reaches the tile manager,
     * the listener and the view only while its key is still current.
     */
    void setThumbnailFullImage(Path key, Future<RegionDecoder> future) {
        ImageSlot slot = this.mItemStates.get(key);
        if (slot == null || slot.imageFuture != future) {
            RegionDecoder decoder = future.get();
            if (decoder != null) {
                decoder.recycle();
                return;
            }
            return;
        }
        slot.imageFuture = null;
        slot.image = future.get();
        if (slot.image != null && key == getKeyAt(this.mCurrentIndex)) {
            applyItemState(slot);
            if (this.mListener != null) {
                this.mListener.onSlotChanged(slot.toVersion, true);
            }
            this.mView.notifyItemChanged(0);
        }
        cancelStaleRequests();
    }

    /**
     * Hands the slot's pinned large bitmap, possibly null, to the tile manager as its sub-image.
     */
    private void clearTileBitmap(ImageSlot slot) {
        this.mTileManager.setSubImage(slot.getPinnedBitmap());
    }

    /**
     * Pushes a slot into the tile manager. With a decoder, the decoder's full width and height
     * size the image and the decoder becomes the tile source. Without one, the bitmap's
     * getPosition and getDuration values go in the width and height places. A slot with no bitmap
     * resets the tile manager unless the placeholder is showing, which keeps the placeholder on
     * screen while loading.
     */
    private void applyItemState(ImageSlot slot) {
        Viewer bitmap = slot.bitmap;
        RegionDecoder regionDecoder = slot.image;
        if (bitmap != null) {
            if (regionDecoder != null) {
                int height = regionDecoder.getHeight();
                int width = regionDecoder.getWidth();
                bitmap.setOffset(height, width);
                this.mTileManager.setImage(bitmap, width, height);
                this.mTileManager.setSubImage(slot.getPinnedBitmap());
                this.mTileManager.setSource(regionDecoder);
                return;
            }
            int position = bitmap.getPosition();
            int duration = bitmap.getDuration();
            this.mTileManager.setImage(bitmap, position, duration);
            this.mTileManager.setSubImage(slot.getPinnedBitmap());
        } else if (this.mTileManager.getCurrentScreenNail() != this.mPlaceholder) {
            this.mTileManager.reset();
        }
    }

    /**
     * Same rule for the current index: a missing slot also resets the tile manager, unless the
     * placeholder is showing.
     */
    final void refreshCurrent() {
        ImageSlot imageSlot = this.mItemStates.get(getKeyAt(this.mCurrentIndex));
        if (imageSlot == null) {
            if (this.mTileManager.getCurrentScreenNail() != this.mPlaceholder) {
                this.mTileManager.reset();
                return;
            }
            return;
        }
        applyItemState(imageSlot);
    }

    <T> T getMainLoopFuture(Callable<T> callable) {
        // Runs the callable through mHandler as message 3 and blocks the calling thread on the
        // FutureTask until it finishes. An interrupt returns null, and an exception from the
        // callable is rethrown wrapped in RuntimeException. Called on the handler's own thread, it
        // would block forever, since the queued message cannot run while that thread waits.
        FutureTask futureTask = new FutureTask<>(callable);
        this.mHandler.sendMessage(this.mHandler.obtainMessage(3, futureTask));
        Object result = null;
        try {
            result = futureTask.get();
        } catch (InterruptedException ignored) {
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
        return (T) result;
    }

    /**
     * Shows the placeholder at once at its own size; the rotation is kept for getRotation.
     */
    public void setPlaceholder(BitmapTexture placeholder, int rotation) {
        this.mPlaceholder = placeholder;
        this.mPlaceholderSize = rotation;
        if (placeholder != null) {
            this.mTileManager.setImage(placeholder, placeholder.getWidth(), placeholder.getHeight());
        }
    }

    /**
     * Only offset 0 gets the placeholder; neighbours get null.
     */
    private Viewer getPlaceholder(int offset) {
        if (offset != 0) {
            return null;
        }
        return this.mPlaceholder;
    }

    /**
     * Blank texture with the item's size, so the view can lay the item out before decoding;
     * onBitmapLoaded merges the decoded bitmap into it.
     */
    private Viewer createPlaceholder(MediaItem mediaItem) {
        return new BitmapTexture(mediaItem.getWidth(), mediaItem.getHeight());
    }

    /**
     * Unlike getMediaItem, this also rejects indexes at or past mSize.
     */
    private MediaItem getItemAt(int index) {
        if (index < 0 || index >= this.mSize || index < this.mWindowStart || index >= this.mWindowEnd) {
            return null;
        }
        return this.mWindow[index % 64];
    }

    private boolean hasItemAt(int index) {
        return getItemAt(index) != null;
    }

    /**
     * -1 stands for no item, the same value mItemVersions starts with.
     */
    private long getVersion(int index) {
        MediaItem itemAt = getItemAt(index);
        if (itemAt == null) {
            return -1;
        }
        return itemAt.getVersion();
    }

    private Path getKeyAt(int index) {
        MediaItem itemAt = getItemAt(index);
        if (itemAt == null) {
            return null;
        }
        return itemAt.getPath();
    }

    /**
     * Callback for kind-1 bitmap loads. A stale result is released with resume. A null result
     * marks the slot pending, which getState reports as 2; a real one replaces slot.bitmap, merged
     * into a BitmapTexture placeholder if one is there. The view is notified at the first offset
     * in -3..3 whose key matches, and at offset 0 the tile manager is updated and, unless the slot
     * is pending, the listener gets fromVersion.
     */
    void onBitmapLoaded(Path key, Future<Viewer> future) {
        ImageSlot slot = this.mItemStates.get(key);
        Viewer viewer = future.get();
        if (slot == null || slot.bitmapFuture != future) {
            if (viewer != null) {
                viewer.resume();
                return;
            }
            return;
        }
        slot.bitmapFuture = null;
        if (viewer != null && (slot.bitmap instanceof BitmapTexture)) {
            viewer = ((BitmapTexture) slot.bitmap).merge(viewer);
        }
        if (viewer == null) {
            slot.pending = true;
        } else {
            slot.pending = false;
            slot.bitmap = viewer;
        }
        int i = -3;
        while (i <= 3) {
            if (key != getKeyAt(this.mCurrentIndex + i)) {
                i++;
                continue;
            }
            if (i == 0) {
                applyItemState(slot);
                if (this.mListener != null && !slot.pending) {
                    this.mListener.onSlotChanged(slot.fromVersion, false);
                }
            }
            this.mView.notifyItemChanged(i);
            break;
        }
        cancelStaleRequests();
    }

    /**
     * Reaches updateCurrentIndex without forcing, so moving to the current index does nothing.
     */
    @Override
    public boolean moveTo(int index) {
        return moveToIndex(index, true);
    }

    @Override
    public boolean moveToIndex(int index, boolean animate) {
        moveToIndexInternal(index);
        return true;
    }

    private void moveToIndexInternal(int index) {
        updateCurrentIndex(index, false);
    }

    /**
     * Turns kind-2 decoder preloading on or off, then posts message 4 to mHandler.
     */
    @Override
    public void setActive(boolean enabled) {
        this.mPreloadEnabled = enabled;
        this.mHandler.sendEmptyMessage(4);
    }

    /**
     * True only with a focus index of 0 or more, and only for a local item in a bucket that
     * LocalAlbumUtils reports as cached, with size 0, non-zero width and height, and a taken time
     * no more than 10000 ms after now.
     */
    private boolean isMotionPhoto(MediaItem mediaItem) {
        if (this.mFocusIndex >= 0 && (mediaItem instanceof LocalMediaItem)) {
            LocalMediaItem localItem = (LocalMediaItem) mediaItem;
            return LocalAlbumUtils.isCached(this.mActivity.getAndroidContext(), localItem.getBucketId()) && localItem.getSize() == 0 && localItem.getWidth() != 0 && localItem.getHeight() != 0 && localItem.getDateTaken() - System.currentTimeMillis() <= 10000;
        }
        return false;
    }

    /**
     * Negative indexes are logged and ignored. The order matters: the window moves before mWindow
     * is read, the slots of the new active range exist before cancelStaleRequests asks requestLoad
     * for them, and refreshCurrent then shows what the current slot already holds. The final
     * forced updateImageRequests always tells the view how the slots moved.
     */
    private void updateCurrentIndex(int index, boolean force) {
        if (this.mCurrentIndex != index || force) {
            if (index < 0) {
                Log.d("PhotoDataAdapter", "updateCurrentIndex: index is out of bounds. index : " + index + " , mData.length : " + this.mWindow.length);
                return;
            }
            this.mCurrentIndex = index;
            updateWindow();
            MediaItem item = this.mWindow[index % 64];
            this.mCurrentKey = item == null ? null : item.getPath();
            updateImageCache();
            cancelStaleRequests();
            refreshCurrent();
            if (this.mListener != null) {
                this.mListener.onItemUpdated(index, this.mCurrentKey);
            }
            updateImageRequests(true);
        }
    }

    // Tells the view which slots moved, when the items around the current index changed.
    private void updateImageRequests(boolean force) {
        // Refreshes the stored versions for offsets -3..3; any difference, including an item
        // appearing or vanishing, counts as a change.
        boolean changed = false;
        for (int i = -3; i <= 3; i++) {
            long oldVersion = this.mItemVersions[i + 3];
            long newVersion = getVersion(this.mCurrentIndex + i);
            if (oldVersion != newVersion) {
                this.mItemVersions[i + 3] = newVersion;
                changed = true;
            }
        }
        if (changed || force) {
            // fromIndex[i] is the old offset of the item now at offset i - 3, or Integer.MAX_VALUE
            // if it is new or absent. Example: after moving forward one item, the old current item
            // now sits in entry 2 and gets 0, and the newly reached item in entry 6 gets
            // MAX_VALUE.
            int[] fromIndex = new int[7];
            Path[] oldKeys = new Path[7];
            System.arraycopy(this.mItemKeys, 0, oldKeys, 0, 7);
            for (int i = 0; i < 7; i++) {
                this.mItemKeys[i] = getKeyAt(this.mCurrentIndex + i - 3);
            }
            for (int i = 0; i < 7; i++) {
                Path key = this.mItemKeys[i];
                if (key == null) {
                    fromIndex[i] = Integer.MAX_VALUE;
                } else {
                    int j;
                    // Keys are matched by reference.
                    for (j = 0; j < 7 && oldKeys[j] != key; j++) {
                    }
                    if (j < 7) {
                        j -= 3;
                    } else {
                        j = Integer.MAX_VALUE;
                    }
                    fromIndex[i] = j;
                }
            }
            // The last two arguments are the reachable offset range: index 5 of 10 gives -5..4.
            this.mView.notifyDataChanged(fromIndex, -this.mCurrentIndex, this.mSize - 1 - this.mCurrentIndex);
        }
    }

    @Override
    public Bitmap getTileBitmap(int level, int x, int y, int tileSize, int borderSize, BitmapPool pool) {
        return this.mTileManager.getTileBitmap(level, x, y, tileSize, borderSize, pool);
    }

    /**
     * Calls resume on each slot's bitmap, then empties mItemStates.
     */
    @Override
    public void clearBitmaps() {
        for (ImageSlot imageSlot : this.mItemStates.values()) {
            if (!(imageSlot == null || imageSlot.bitmap == null)) {
                imageSlot.bitmap.resume();
            }
        }
        this.mItemStates.clear();
    }

    /**
     * Writes the item's width and height into offsetX and offsetY, or 0 and 0 when the offset has
     * no active item.
     */
    @Override
    public void getDimension(int offset, ScrollOffset size) {
        MediaItem activeItem = getActiveItem(this.mCurrentIndex + offset);
        if (activeItem == null) {
            size.offsetX = 0;
            size.offsetY = 0;
            return;
        }
        size.offsetX = activeItem.getWidth();
        size.offsetY = activeItem.getHeight();
    }

    public MediaItem getCurrentItem() {
        return getMediaItem(0);
    }

    /**
     * Without an item, the placeholder's rotation is used if a placeholder is set; otherwise the
     * result is 0.
     */
    @Override
    public int getRotation(int offset) {
        MediaItem item = getMediaItem(offset);
        return item == null ? this.mPlaceholder == null ? 0 : this.mPlaceholderSize : item.getRotation();
    }

    /**
     * Moves to the nearest index that holds an item, starting at the current index and stepping
     * toward mPendingIndex, wrapping around the list. Example: size 5, index 3 and pending 1 give
     * direction -1, so 3, 2, 1, 0 and 4 are tried, and coming back to 3 returns false. An empty
     * list returns false at once.
     */
    @Override
    public boolean seekToViewable() {
        if (this.mSize == 0) {
            return false;
        }
        if (this.mCurrentIndex != this.mPendingIndex) {
            // Adding mSize keeps position non-negative while stepping backward, so position %
            // mSize wraps from 0 to mSize - 1.
            int position = this.mCurrentIndex + this.mSize;
            int direction = this.mCurrentIndex < this.mPendingIndex ? 1 : -1;
            Log.i("PhotoDataAdapter", "seek viewable item from " + (position % this.mSize) + " to " + this.mPendingIndex + " (dir:" + direction + ",size:" + this.mSize + ")");
            int index = position % this.mSize;
            while (true) {
                if (hasItemAt(index)) {
                    Log.i("PhotoDataAdapter", "Found viewable item : " + index);
                    moveTo(index);
                    this.mPendingIndex = index;
                    break;
                }
                position += direction;
                int next = position % this.mSize;
                if (next == this.mCurrentIndex) {
                    return false;
                }
                index = next;
            }
        } else if (!hasItemAt(this.mCurrentIndex)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the slot's pinned large bitmap for the offset, or null; unlike getTexture, it never
     * falls back to a placeholder.
     */
    @Override
    public Viewer getScreenNail(int offset) {
        int index = this.mCurrentIndex + offset;
        Viewer viewer = null;
        if (index >= 0 && index < this.mSize && this.mActive) {
            GalleryUtils.assertTrue(index >= this.mActiveStart && index < this.mActiveEnd);
            MediaItem activeItem = getActiveItem(index);
            if (activeItem != null) {
                ImageSlot imageSlot = this.mItemStates.get(activeItem.getPath());
                if (imageSlot != null) {
                    viewer = imageSlot.getPinnedBitmap();
                }
            }
        }
        return viewer;
    }

    /**
     * Screen-size texture for an offset. Without a slot, offset 0 falls back to the shared
     * placeholder. With an empty slot, offset 0 stores that placeholder into the slot; otherwise a
     * blank sized texture is created, except at the full-image index, which returns null. When
     * offset 0 gets a blank texture, it is also applied to the tile manager.
     */
    @Override
    public Viewer getTexture(int offset) {
        int index = this.mCurrentIndex + offset;
        if (index < 0 || index >= this.mSize || !this.mActive) {
            return getPlaceholder(offset);
        }
        GalleryUtils.assertTrue(index >= this.mActiveStart && index < this.mActiveEnd);
        MediaItem activeItem = getActiveItem(index);
        if (activeItem == null) {
            return getPlaceholder(offset);
        }
        ImageSlot imageSlot = this.mItemStates.get(activeItem.getPath());
        if (imageSlot == null) {
            return getPlaceholder(offset);
        }
        if (imageSlot.bitmap == null && offset == 0 && this.mPlaceholder != null) {
            imageSlot.bitmap = this.mPlaceholder;
            return imageSlot.bitmap;
        }
        if (imageSlot.bitmap == null && !isFullImage(offset)) {
            imageSlot.bitmap = createPlaceholder(activeItem);
            if (offset == 0) {
                applyItemState(imageSlot);
            }
        }
        return imageSlot.bitmap;
    }

    @Override
    public Viewer getCurrentScreenNail() {
        return getTexture(0);
    }

    /**
     * Sets mActive first, because cancelStaleRequests does nothing while inactive. Slots are built
     * before the first request, and each start creates a new LoaderThread.
     */
    @Override
    public void start() {
        this.mActive = true;
        this.mDataSource.addContentListener(this.mDataListener);
        updateImageCache();
        cancelStaleRequests();
        this.mLoader = new LoaderThread(this);
        this.mLoader.start();
        refreshImages();
    }

    final void refreshImages() {
        updateImageRequests(false);
    }

    /**
     * Must follow start, because mLoader is dereferenced at once. Every pending future and decode
     * task is cancelled, and slot bitmaps are released with resume. The one exception is the
     * current slot whose bitmap is ready and not pending: it keeps that bitmap, drops its decoder
     * and resets all three versions to -1, so a later start requests everything again. The current
     * slot is the only one that can be put back after the map is cleared.
     */
    @Override
    public void stop() {
        this.mActive = false;
        this.mLoader.terminate();
        this.mLoader = null;
        this.mDataSource.removeContentListener(this.mDataListener);
        // Looked up before the loop; it is set to null below when its bitmap is released, so it is
        // not added back.
        ImageSlot currentSlot = this.mItemStates.get(this.mCurrentKey);
        for (ImageSlot imageSlot : this.mItemStates.values()) {
            if (imageSlot != null) {
                if (imageSlot.imageFuture != null) {
                    imageSlot.imageFuture.cancel();
                }
                if (imageSlot.bitmapFuture != null) {
                    imageSlot.bitmapFuture.cancel();
                }
                if (imageSlot.bitmap != null) {
                    if (!imageSlot.equals(currentSlot)) {
                        imageSlot.bitmap.resume();
                    } else if (imageSlot.pending || !imageSlot.bitmap.isReady()) {
                        imageSlot.bitmap.resume();
                        currentSlot = null;
                    } else {
                        imageSlot.image = null;
                        imageSlot.fromVersion = -1;
                        imageSlot.toVersion = -1;
                        imageSlot.lastAccess = -1;
                    }
                }
                if (imageSlot.largeBitmapFuture != null) {
                    imageSlot.largeBitmapFuture.cancel();
                }
                // The pinned large bitmap is detached from every slot, including the kept one.
                imageSlot.setPinnedBitmap(null);
                if (imageSlot.decodeTask != null) {
                    imageSlot.decodeTask.cancel(true);
                    imageSlot.decodeTask = null;
                }
            }
        }
        this.mItemStates.clear();
        if (currentSlot != null) {
            this.mItemStates.put(this.mCurrentKey, currentSlot);
        }
        this.mTileManager.reset();
        this.mBitmapCache.clear();
    }

    /**
     * Compares the absolute index with mFocusIndex.
     */
    @Override
    public boolean isFullImage(int offset) {
        return this.mCurrentIndex + offset == this.mFocusIndex;
    }

    @Override
    public int getCurrentIndex() {
        return this.mCurrentIndex;
    }

    /**
     * Returns 0 for no slot or nothing loaded, 1 once the own or pinned bitmap is ready or a
     * decoder is present, and 2 when the last bitmap load returned null.
     */
    @Override
    public int getState(int offset) {
        ImageSlot imageSlot = this.mItemStates.get(getKeyAt(this.mCurrentIndex + offset));
        if (imageSlot == null) {
            return 0;
        }
        Viewer bitmap = imageSlot.getPinnedBitmap();
        if ((imageSlot.bitmap != null && imageSlot.bitmap.isReady()) || (bitmap != null && bitmap.isReady()) || imageSlot.image != null) {
            return 1;
        }
        return imageSlot.pending ? 2 : 0;
    }

    /**
     * True when the active item supports operation bit 1.
     */
    @Override
    public boolean isDisplayed(int offset) {
        MediaItem activeItem = getActiveItem(this.mCurrentIndex + offset);
        return activeItem != null && (activeItem.getSupportedOperations() & 1) != 0;
    }

    /**
     * mLoader is read once, so the null check and the isIdle call use the same object. The result
     * is true when a loader exists and either mIgnoreLoading is set or the loader reports idle.
     */
    @Override
    public boolean isLoading() {
        LoaderThread loaderThread = this.mLoader;
        return loaderThread != null && (this.mIgnoreLoading || loaderThread.isIdle());
    }

    /**
     * Keeps mItemStates in step with the active range. Each active item gets a slot, region
     * decoders are kept only within one item of the current index, large bitmaps only for the
     * current item, and any slot whose item left the range is removed with all its loads cancelled
     * and its images released.
     */
    final void updateImageCache() {
        HashSet<Path> staleKeys = new HashSet<>(this.mItemStates.keySet());
        for (int i = this.mActiveStart; i < this.mActiveEnd; i++) {
            MediaItem item = this.mWindow[i % 64];
            if (item != null) {
                Path path = item.getPath();
                ImageSlot imageSlot = this.mItemStates.get(path);
                staleKeys.remove(path);
                if (imageSlot == null) {
                    this.mItemStates.put(path, new ImageSlot());
                } else {
                    // Example: current index 10 keeps the decoders of 9, 10 and 11; index 12 loses
                    // its decoder and its toVersion goes back to -1, so it can be requested again.
                    if (Math.abs(i - this.mCurrentIndex) > 1) {
                        if (imageSlot.imageFuture != null) {
                            imageSlot.imageFuture.cancel();
                            imageSlot.imageFuture = null;
                        }
                        if (imageSlot.decodeTask != null) {
                            imageSlot.decodeTask.cancel(true);
                            imageSlot.decodeTask = null;
                        }
                        imageSlot.image = null;
                        imageSlot.toVersion = -1;
                    }
                    if (Math.abs(i - this.mCurrentIndex) > 0) {
                        if (imageSlot.largeBitmapFuture != null) {
                            imageSlot.largeBitmapFuture.cancel();
                            imageSlot.largeBitmapFuture = null;
                        }
                        imageSlot.lastAccess = -1;
                    } else if (imageSlot.lastAccess != item.getVersion()) {
                        Viewer pinnedBitmap = imageSlot.getPinnedBitmap();
                        if (pinnedBitmap instanceof BitmapTexture) {
                            ((BitmapTexture) pinnedBitmap).setSize(item.getWidth(), item.getHeight());
                        }
                    }
                    // The screen-size texture is resized the same way when its version no longer
                    // matches.
                    if (imageSlot.fromVersion != item.getVersion() && (imageSlot.bitmap instanceof BitmapTexture)) {
                        ((BitmapTexture) imageSlot.bitmap).setSize(item.getWidth(), item.getHeight());
                    }
                }
            }
        }
        for (Path stalePath : staleKeys) {
            ImageSlot removed = this.mItemStates.remove(stalePath);
            if (removed != null) {
                if (removed.imageFuture != null) {
                    removed.imageFuture.cancel();
                }
                if (removed.bitmapFuture != null) {
                    removed.bitmapFuture.cancel();
                }
                // mPlaceholder may sit in a slot (see getTexture) and is reused for later items,
                // so it is not released here.
                if (removed.bitmap != null && removed.bitmap != this.mPlaceholder) {
                    removed.bitmap.resume();
                }
                if (removed.largeBitmapFuture != null) {
                    removed.largeBitmapFuture.cancel();
                }
                if (removed.decodeTask != null) {
                    removed.decodeTask.cancel(true);
                    removed.decodeTask = null;
                }
                Viewer pinnedBitmap = removed.getPinnedBitmap();
                if (pinnedBitmap != null) {
                    releaseItemBitmap(stalePath, pinnedBitmap);
                }
            }
        }
    }

    /**
     * Picks the next load and cancels all the others. It runs only while started and when the
     * window entry at the current index is the item with mCurrentKey and that item is ready.
     * PREFETCH_OFFSETS is scanned in order, skipping large bitmaps while the view is busy and
     * decoders while preloading is off, and the first non-null future from requestLoad ends the
     * scan. Every other bitmap, large-bitmap or decoder future in any slot is then cancelled and
     * its version reset to -1, so it is requested again on a later pass.
     */
    final void cancelStaleRequests() {
        if (this.mActive && this.mCurrentIndex >= 0) {
            MediaItem item = this.mWindow[this.mCurrentIndex % 64];
            if (item != null && item.getPath() == this.mCurrentKey && item.isReady()) {
                Future future = null;
                int i = 0;
                while (true) {
                    if (i >= PREFETCH_OFFSETS.length) {
                        break;
                    }
                    int offset = PREFETCH_OFFSETS[i].offset;
                    int kind = PREFETCH_OFFSETS[i].kind;
                    if (kind == 3 && this.mView.isBusy()) {
                        i++;
                    } else if (kind == 2 && !this.mPreloadEnabled) {
                        i++;
                    } else {
                        future = requestLoad(this.mCurrentIndex + offset, kind);
                        if (future != null) {
                            break;
                        }
                        i++;
                    }
                }
                for (ImageSlot imageSlot : this.mItemStates.values()) {
                    if (imageSlot != null) {
                        if (!(imageSlot.bitmapFuture == null || imageSlot.bitmapFuture == future)) {
                            imageSlot.bitmapFuture.cancel();
                            imageSlot.bitmapFuture = null;
                            imageSlot.fromVersion = -1;
                        }
                        if (!(imageSlot.largeBitmapFuture == null || imageSlot.largeBitmapFuture == future)) {
                            imageSlot.largeBitmapFuture.cancel();
                            imageSlot.largeBitmapFuture = null;
                            imageSlot.lastAccess = -1;
                        }
                        if (!(imageSlot.imageFuture == null || imageSlot.imageFuture == future)) {
                            imageSlot.imageFuture.cancel();
                            imageSlot.imageFuture = null;
                            imageSlot.toVersion = -1;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isPanorama(int offset) {
        MediaItem activeItem = getActiveItem(this.mCurrentIndex + offset);
        return activeItem != null && activeItem.getMediaType() == 4;
    }

    @Override
    public int getImageHeight() {
        return this.mTileManager.getImageHeight();
    }

    /**
     * Offset from the current index. It checks only the window bounds, so unlike getActiveItem it
     * also works before start and while inactive.
     */
    @Override
    public MediaItem getMediaItem(int offset) {
        int index = this.mCurrentIndex + offset;
        if (index < 0 || index < this.mWindowStart || index >= this.mWindowEnd) {
            return null;
        }
        return this.mWindow[index % 64];
    }

    /**
     * True only at the full-image index, and only when focusEnabled was set at construction.
     */
    @Override
    public boolean isRequested(int offset) {
        return isFullImage(offset) && this.mFocusEnabled;
    }

    @Override
    public boolean isSingleMode() {
        return false;
    }

    @Override
    public boolean isFilmMode() {
        return false;
    }

    @Override
    public void setCacheSize(int cacheSize) {
        this.mCacheSize = cacheSize;
    }

    @Override
    public int getLevelCount() {
        return this.mTileManager.getLevelCount();
    }

    @Override
    public int getImageWidth() {
        return this.mTileManager.getImageWidth();
    }

    @Override
    public boolean isEmpty() {
        return this.mSize == 0;
    }

    @Override
    public boolean isRecycleSource() {
        return this.mTileManager.isRecycleSource();
    }

    @Override
    public boolean isAnimating() {
        return this.mTileManager.isLoading();
    }

    /** Moves to the item at indexFromFocus from the current one (+1 the next). */
    @Override
    public void setFocus(int indexFromFocus) {
        moveTo(this.mCurrentIndex + indexFromFocus);
    }

    @Override
    public int getCount() {
        return this.mSize;
    }

    @Override
    public boolean isLoaded(int offset) {
        return getState(offset) == 1;
    }

    /**
     * With requested true, the offset must also be the requested full image.
     */
    @Override
    public boolean isLoadedWith(int offset, boolean requested) {
        return isLoaded(offset) && (!requested || isRequested(offset));
    }

    @Override
    public boolean isSlideShow() {
        return false;
    }

    @Override
    public boolean isCropping() {
        return false;
    }

    @Override
    public boolean hasPreview() {
        return this.mTileManager.hasPreview();
    }

    @Override
    public void destroy() {
        clearBitmaps();
    }

    /** Camera items are decoded from the camera's files, not from a local region decoder. */
    boolean isOsc(MediaItem item) {
        return "osc".equals(item.getPath().getPrefix());
    }

    /** The camera item's own screen-size viewer, when its cache already holds one. */
    Viewer getOscStreamingViewer(MediaItem item) {
        return item.getScreenNail();
    }

    /** Reads the text out when TalkBack is on. */
    static void announce(int textId) {
        // Does nothing until a constructor has stored the application context.
        android.content.Context context = sAppContext;
        if (context != null) new DeviceUtils(context).announce(context.getString(textId), 1);
    }

    // Load order: current bitmap, then neighbours outward, the large image right after the
    // first pair of neighbours, and the region decoder of the current item last.
    static {
        // Fifteen entries: (0,1), (1,1), (-1,1), (0,3), then offsets ±2 through ±6 as kind 1, and
        // (0,2) last. requestLoad returns null for offsets outside the active range, but near
        // either end of the list that range is one-sided: index 0 of 20 has active range 0..7, so
        // offset +6 still loads.
        PREFETCH_OFFSETS = new PrefetchOffset[15];
        PREFETCH_OFFSETS[0] = new PrefetchOffset(0, 1);
        boolean largeAdded = false;
        int index = 1;
        for (int distance = 1; distance < 7; distance++) {
            int next = index + 1;
            PREFETCH_OFFSETS[index] = new PrefetchOffset(distance, 1);
            index = next + 1;
            PREFETCH_OFFSETS[next] = new PrefetchOffset(-distance, 1);
            if (!largeAdded) {
                PREFETCH_OFFSETS[index] = new PrefetchOffset(0, 3);
                index++;
                largeAdded = true;
            }
        }
        PREFETCH_OFFSETS[index] = new PrefetchOffset(0, 2);
    }
}
