/*
 * Presents several source media sets as one album whose items are merged into a single order by
 * the comparator, with the smallest item first. Each source gets a FetchCache that holds one page
 * of that source's items behind a soft reference. mIndex records, at merged positions that are
 * multiples of the page size, how far each source's cursor had advanced. This lets getMediaItem
 * resume the merge from the nearest recorded position instead of from zero. getMediaItem finds
 * nothing until invalidateCache has stored the position-0 entry. reload does this when any source
 * reports a version newer than mDataVersion, after it clears the cached cover and recomputes the
 * name and operations.
 */
package com.lge.gallery.data.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class MergeAlbum extends MediaSet implements ContentListener{
    private static final String TAG = "MergeAlbum";

    protected final MediaSet[] mSources;
    /**
     * One cache per source, at the same index as mSources; the array is empty when the album is
     * built with fetch false.
     */
    private FetchCache[] mFetcher;
    /**
     * Maps a merged position to the per-source cursor array at that point; each array has one slot
     * per fetcher.
     */
    protected final TreeMap<Integer, int[]> mIndex =
            new TreeMap<Integer, int[]>();

    protected final Comparator<MediaItem> mComparator;
    protected boolean mIsFirst = true;
    protected int mSupportedOperation;
    protected String mName;
    protected MediaItem mCoverItem;
    
    public MergeAlbum(Path path, Comparator<MediaItem> comparator,
                             MediaSet[] sources, boolean fetch) {
        super(path, -1L);
        mSources = sources;
        mComparator = comparator;
        // The album takes its name from the first source; with no sources the name is empty.
        mName = (0 == mSources.length) ? "" : mSources[0].getName();
        // only operations supported by every source are supported
        int supportTni = (0 == mSources.length) ? 0 : -1;
        for (MediaSet set : mSources) {
            set.addContentListener(this);
            // Starting from -1 sets every bit, so the AND keeps only the operation bits that all
            // sources report; an empty source list gives 0.
            supportTni &= set.getSupportedOperations();
        }
        mSupportedOperation = supportTni;
        if (fetch) {
            mFetcher = new FetchCache[mSources.length];
            for (int i = 0, n = mSources.length; i < n; i++) {
                mFetcher[i] = new FetchCache(mSources[i], getCachePageSize());
            }
        } else {
            mFetcher = new FetchCache[0];
        }
    }

    public MergeAlbum(Path path, Comparator<MediaItem> comparator,
            MediaSet[] sources) {
        this(path, comparator, sources, true);
    }

    /**
     * Repeats the constructor's operation and name computation after sources change, then lets the
     * subclass refresh its own state.
     */
    private void updateData() {
        int supportTni = (0 == mSources.length) ? 0 : -1;
        for (MediaSet set : mSources) {
            supportTni &= set.getSupportedOperations();
        }
        mSupportedOperation = supportTni;
        mName = (0 == mSources.length) ? "" : mSources[0].getName();
        updateFurtherData();
    }

    /**
     * Drops every cached page and leaves a single checkpoint: position 0 with all cursors at 0.
     */
    protected void invalidateCache() {
        for (int i = 0, n = mFetcher.length; i < n; i++) {
            mFetcher[i].invalidate();
        }
        mIndex.clear();
        mIndex.put(0, new int[mFetcher.length]);
    }

    @Override
    public int getMediaItemCount() {
        return getTotalMediaItemCount();
    }

    @Override
    public long getMediaItemSize() {
        return getTotalMediaItemSize();
    }

    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        ArrayList<MediaItem> result = new ArrayList<MediaItem>();
        SortedMap<Integer, int[]> head =
                mIndex.headMap(Integer.valueOf(start + 1));
        int markPos;
        try {
            // The headMap bound of start + 1 makes start itself an eligible checkpoint key.
            markPos = head.lastKey().intValue();
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Out of Data elements");
            return result;
        }

        int[] subPos = head.get(markPos);
        if (null == subPos) {
            return result;
        }

        // Cloned so that advancing the cursors does not alter the array stored in mIndex.
        subPos = subPos.clone();
        MediaItem[] slot = new MediaItem[mSources.length];
        for (int i = 0, n = mSources.length; i < n; i++) {
            // Each slot holds the next unmerged item of its source, or null once that source runs
            // out.
            slot[i] = mFetcher[i].getItem(subPos[i]);
        }
        for (int i = markPos, n = start + count; i < n; i++) {
            int k = -1;
            for (int j = 0, l = mSources.length; j < l; j++) {
                if (null == slot[j]) {
                    continue;
                }
                if ((-1 == k)
                        || (mComparator.compare(slot[j], slot[k])) < 0) {
                    k = j;
                }
            }
            // Every source is exhausted, so the result may hold fewer than count items.
            if (-1 == k) {
                return result;
            }
            subPos[k]++;
            // Positions before start are only replayed to advance the cursors.
            if (i >= start) {
                result.add(slot[k]);
            }
            slot[k] = mFetcher[k].getItem(subPos[k]);
            if (((i + 1) % getCachePageSize()) == 0) {
                // The checkpoint describes the cursors after i + 1 items have been merged, so it
                // is keyed at i + 1.
                mIndex.put(i + 1, subPos.clone());
            }
        }
        return result;
    }

    public ArrayList<MediaSet> getImageMediaSubset() {
        ArrayList<MediaSet> sub = new ArrayList<MediaSet>();
        for (MediaSet set : mSources) {
            // Matches sources by a substring of the path text, so any path containing "/image"
            // counts.
            if (set.getPath().toString().contains("/image")) {
                sub.add(set);
            }
        }
        return sub;
    }

    public int getImageItemCount(boolean recursive) {
        int total = 0;
        for (MediaSet set : mSources) {
            if (set.getPath().toString().contains("/image")) {
                // When recursive is true, each source's total count is used instead of its direct
                // item count.
                total += recursive ? set.getTotalMediaItemCount() : set
                        .getMediaItemCount();
            }
        }
        return total;
    }

    @Override
    public int getTotalMediaItemCount() {
        int total = 0;
        for (MediaSet set : mSources) {
            total += set.getTotalMediaItemCount();
        }
        return total;
    }

    @Override
    public long getTotalMediaItemSize() {
        long total = 0;
        for (MediaSet set : mSources) {
            total += set.getTotalMediaItemSize();
        }
        return total;
    }

    @Override
    public String getName() {
        return mName;
    }

    private void clearCovers() {
        mCoverItem = null;
    }

    @Override
    public ArrayList<MediaItem> getCoverItems(int maxItems) {
        // The single merged cover is used only when at least one source exists and at most one
        // cover is requested; otherwise the superclass builds the list.
        boolean isSupportCoverList = (0 == mSources.length || null == mSources[0]) || maxItems > 1;
        ArrayList<MediaItem> result = isSupportCoverList ? 
                                      super.getCoverItems(maxItems):
                                      new ArrayList<MediaItem>();
        if (isSupportCoverList) {
            return result;
        }
        MediaItem cover = getCoverMediaItem();
        if (null != cover) {
            result.add(cover);
        }
        return result;
    }

    @Override
    public MediaItem getCoverMediaItem() {
        // fall back to the default behavior if there is no source.
        if ((0 == mSources.length) || (null == mSources[0])) {
            return super.getCoverMediaItem();
        }
        
        // The cover is cached until reload finds a change and clears it.
        if (null != mCoverItem) {
            return mCoverItem;
        }
        MediaItem res = null;
        for (MediaSet set : mSources) {
            if (null == res) {
                res = set.getCoverItem();
            } else {
                MediaItem temp = set.getCoverItem();
                // Keeps the cover that sorts first by the comparator, and skips sources that have
                // no cover.
                if ((null != temp) && (mComparator.compare(res, temp) > 0)) {
                    res = temp;
                }
            }
        }
        
        // if no source has a cover item, fall back to the default cover.
        if (null != res) {
            mCoverItem = res;
            return res;
        }
        return super.getCoverMediaItem();
    }

    @Override
    public long reload() {
        boolean changed = false;
        for (int i = 0, n = mSources.length; i < n; i++) {
            // Every source is reloaded, even after one has already reported a change, so that all
            // of them refresh.
            if ((mSources[i].reload()) > mDataVersion) {
                changed = true;
            }
        }
        if (changed) {
            mDataVersion = nextVersionNumber();
            // Cover, name and operations are reset before the cache, so the next getMediaItem
            // merges fresh data from position 0.
            clearCovers();
            updateData();
            invalidateCache();
        }
        mIsFirst = false;
        return mDataVersion;
    }

    @Override
    public void onContentDirty() {
        notifyContentChanged();
    }

    @Override
    public int getSupportedOperations() {
        return mSupportedOperation;
    }

    @Override
    public void delete() {
        for (MediaSet set : mSources) {
            set.delete();
        }
    }

    @Override
    public void rotate(int degrees) {
        for (MediaSet set : mSources) {
            set.rotate(degrees);
        }
    }

    @Override
    public boolean isLeafAlbum() {
        return true;
    }

    @Override
    public Drawable getIcon(Context resource) {
        // This needs at least one source; only the first source's icon is used.
        return mSources[0].getIcon(resource);
    }

    @Override
    public int getSourceType() {
        return mSources[0].getSourceType();
    }

    @Override
    public boolean hasCachedCover() {
        for (MediaSet set : mSources) {
            if (set.hasCachedCover()) {
                return true;
            }
        }
        return false;
    }

    protected abstract void updateFurtherData();

    protected abstract int getCachePageSize();

    /**
     * Holds one page of a source's items, starting at mStartPos, behind a soft reference so the
     * garbage collector may reclaim it.
     */
    private static class FetchCache {

        private MediaSet mBaseSet;
        private SoftReference<ArrayList<MediaItem>> mCacheRef;
        private int mStartPos;
        private final int PAGE_SIZE;

        public FetchCache(MediaSet baseSet, int pagesize) {
            mBaseSet = baseSet;
            PAGE_SIZE = pagesize;
        }

        public void invalidate() {
            mCacheRef = null;
        }

        public MediaItem getItem(int index) {
            ArrayList<MediaItem> data = null;
            boolean needReload = false;

            // The page is fetched again when none exists, when index falls outside the cached
            // window, or when the list has been collected.
            if (null == mCacheRef || index < mStartPos
                    || index >= (mStartPos + PAGE_SIZE)) {
                needReload = true;
            } else {
                data = mCacheRef.get();
                if (null == data) {
                    needReload = true;
                }
            }
            if (needReload) {
                // The new page starts at the requested index and is not aligned to page
                // boundaries.
                data = mBaseSet.getMediaItem(index, PAGE_SIZE);
                mCacheRef = new SoftReference<ArrayList<MediaItem>>(data);
                mStartPos = index;
            }
            synchronized (data) {
                int subpos = index - mStartPos;
                // An index past the end of the source's items gives null, which the merge treats
                // as that source being exhausted.
                return ((subpos >= 0) && (subpos < data.size())) ? data
                        .get(subpos) : null;
            }
        }
    }

}
