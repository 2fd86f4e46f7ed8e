package com.lge.gallery.data.core;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * An album or an album set: a list of media items and of sub sets. Listeners registered with
 * addContentListener hear notifyContentChanged(); reload() brings the set up to date and returns
 * its data version.
 */
public abstract class MediaSet extends MediaObject {
    public static final int MEDIAITEM_BATCH_FETCH_COUNT = 500;
    public static final int INDEX_NOT_FOUND = -1;

    private final WeakHashMap<ContentListener, Object> mListeners =
            new WeakHashMap<ContentListener, Object>();

    public MediaSet(Path path, long version) {
        super(path, version);
    }

    public int getMediaItemCount() {
        return 0;
    }

    /** Returns up to count items from start; fewer when the set is shorter. */
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        return new ArrayList<MediaItem>();
    }

    public ArrayList<MediaItem> getMediaItem(int start, int count, FetchOptions options) {
        if (options != null && options.isCancelled()) {
            return new ArrayList<MediaItem>();
        }
        return getMediaItem(start, count);
    }

    public MediaItem getCoverMediaItem() {
        ArrayList<MediaItem> items = getMediaItem(0, 1);
        if (items.size() > 0) {
            return items.get(0);
        }
        for (int i = 0, n = getSubMediaSetCount(); i < n; i++) {
            MediaItem cover = getSubMediaSet(i).getCoverMediaItem();
            if (cover != null) {
                return cover;
            }
        }
        return null;
    }

    public int getSubMediaSetCount() {
        return 0;
    }

    public MediaSet getSubMediaSet(int index) {
        throw new IndexOutOfBoundsException();
    }

    public boolean isLeafAlbum() {
        return false;
    }

    public boolean isLoaded() {
        return true;
    }

    public int getTotalMediaItemCount() {
        int total = getMediaItemCount();
        for (int i = 0, n = getSubMediaSetCount(); i < n; i++) {
            total += getSubMediaSet(i).getTotalMediaItemCount();
        }
        return total;
    }

    public long getMediaItemSize() {
        return 0;
    }

    public long getTotalMediaItemSize() {
        long total = getMediaItemSize();
        for (int i = 0, n = getSubMediaSetCount(); i < n; i++) {
            total += getSubMediaSet(i).getTotalMediaItemSize();
        }
        return total;
    }

    public int getMediaItemBatchFetchCount() {
        return MEDIAITEM_BATCH_FETCH_COUNT;
    }

    public abstract String getName();

    public String getDirectory() {
        return null;
    }

    public ArrayList<String> getCachePaths() {
        return null;
    }

    /** Index of the item with this path, searching the first items in batches. */
    public int getIndexOfItem(Path path, int hint) {
        int start = Math.max(0, hint - MEDIAITEM_BATCH_FETCH_COUNT / 2);
        ArrayList<MediaItem> list = getMediaItem(start, MEDIAITEM_BATCH_FETCH_COUNT);
        int index = getIndexOf(path, list);
        if (index != INDEX_NOT_FOUND) {
            return start + index;
        }
        start = start == 0 ? MEDIAITEM_BATCH_FETCH_COUNT : 0;
        list = getMediaItem(start, MEDIAITEM_BATCH_FETCH_COUNT);
        while (true) {
            index = getIndexOf(path, list);
            if (index != INDEX_NOT_FOUND) {
                return start + index;
            }
            if (list.size() < MEDIAITEM_BATCH_FETCH_COUNT) {
                return INDEX_NOT_FOUND;
            }
            start += MEDIAITEM_BATCH_FETCH_COUNT;
            list = getMediaItem(start, MEDIAITEM_BATCH_FETCH_COUNT);
        }
    }

    protected int getIndexOf(Path path, ArrayList<MediaItem> list) {
        for (int i = 0, n = list.size(); i < n; ++i) {
            MediaObject item = list.get(i);
            if (item != null && item.mPath == path) {
                return i;
            }
        }
        return INDEX_NOT_FOUND;
    }

    public void addContentListener(ContentListener listener) {
        synchronized (mListeners) {
            mListeners.put(listener, null);
        }
    }

    public void removeContentListener(ContentListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /** Tells every listener that the content changed; called by the ChangeNotifier. */
    public void notifyContentChanged() {
        ArrayList<ContentListener> listeners;
        synchronized (mListeners) {
            listeners = new ArrayList<ContentListener>(mListeners.keySet());
        }
        // A set that listens to itself hears first, so the sets built on it reload it changed.
        if (listeners.remove(this)) {
            listeners.add(0, (ContentListener) this);
        }
        for (ContentListener listener : listeners) {
            listener.onContentDirty();
        }
    }

    /**
     * Brings the set up to date if it changed; returns the (new) data version. The albums that
     * check their change notifiers in getDataVersion() do it there.
     */
    public long reload() {
        return getDataVersion();
    }

    // The same list under the names that the album kinds and the list screens use.

    /** The number of items, counted like getMediaItemCount(). */
    public int getTotalCount() {
        return getMediaItemCount();
    }

    /** Items from start (inclusive) to end (exclusive). */
    public ArrayList<MediaItem> getItemRange(int start, int end) {
        return getMediaItem(start, Math.max(0, end - start));
    }

    /** The first size items. */
    public ArrayList<MediaItem> getItems(int size) {
        return getItemRange(0, size);
    }

    public MediaItem getCoverItem() {
        return getCoverMediaItem();
    }

    /** Sets the item shown for the set; sets that choose their own cover ignore it. */
    public void setCoverItem(MediaItem item) {
    }

    public ArrayList<MediaItem> getCoverItems(int maxItems) {
        return getMediaItem(0, maxItems);
    }

    public boolean hasCachedCover() {
        return false;
    }

    public android.graphics.drawable.Drawable getIcon(android.content.Context context) {
        return null;
    }

    /** The kind of source the set comes from (0: the phone). */
    public int getSourceType() {
        return 0;
    }

    public int getItemType() {
        return 0;
    }

    public int getType() {
        return getMediaType();
    }

    /** Items fetched at once by the list screens. */
    public int getPageSize() {
        return getMediaItemBatchFetchCount();
    }

    /** The byte size of all items. */
    public long getTotalSize() {
        return getTotalMediaItemSize();
    }

    public String getDirectoryPath() {
        return getDirectory();
    }

    /** The files of every item. */
    public ArrayList<String> getPaths() {
        return new ArrayList<String>();
    }

    /** Replaces the loaded items with this one item. */
    public void replaceItems(MediaItem item) {
    }
}
