package com.lge.gallery.data.core;

import java.util.ArrayList;

/**
 * A set that shows its base set without the items pending delete (the undo bar's items): each
 * deletion names an item's path and its index in the base set.
 */
public class FilterDeleteSet extends MediaSet implements ContentListener {
    private static class Deletion {
        final Path path;
        int index;

        Deletion(Path path, int index) {
            this.path = path;
            this.index = index;
        }
    }

    private final MediaSet mBaseSet;
    private final ArrayList<Deletion> mDeletions = new ArrayList<Deletion>();

    public FilterDeleteSet(Path path, MediaSet baseSet) {
        super(path, INVALID_DATA_VERSION);
        mBaseSet = baseSet;
        mBaseSet.addContentListener(this);
    }

    public MediaSet getBaseSet() {
        return mBaseSet;
    }

    @Override
    public String getName() {
        return mBaseSet.getName();
    }

    @Override
    public int getMediaType() {
        return mBaseSet.getMediaType();
    }

    @Override
    public boolean isLoaded() {
        return mBaseSet.isLoaded();
    }

    @Override
    public int getMediaItemCount() {
        // The base set may load here (taking DataManager.LOCK): not under the deletions' lock.
        int count = mBaseSet.getMediaItemCount();
        synchronized (mDeletions) {
            return count - mDeletions.size();
        }
    }

    /** Items of the base set from start, skipping the deleted ones (kept in index order). */
    @Override
    public ArrayList<MediaItem> getMediaItem(int start, int count) {
        ArrayList<Deletion> deletions;
        synchronized (mDeletions) {
            deletions = new ArrayList<Deletion>(mDeletions);
        }
        if (count <= 0) {
            return new ArrayList<MediaItem>();
        }
        int base = start;
        for (Deletion d : deletions) {
            if (d.index <= base) {
                base++;
            }
        }
        ArrayList<MediaItem> list = mBaseSet.getMediaItem(base, count + deletions.size());
        ArrayList<MediaItem> result = new ArrayList<MediaItem>(count);
        for (MediaItem item : list) {
            if (result.size() == count) {
                break;
            }
            if (item != null && isFilteredOut(item.getPath())) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    @Override
    public long reload() {
        long version = mBaseSet.reload();
        if (version != mDataVersion) {
            mDataVersion = version;
            synchronized (mDeletions) {
                mDeletions.clear();
            }
        }
        // A deletion added once the base set had let its item go hides nothing: it goes (a list's
        // delete is told once the files went, and the base set may have reloaded by then).
        ArrayList<Deletion> deletions;
        synchronized (mDeletions) {
            deletions = new ArrayList<Deletion>(mDeletions);
        }
        for (Deletion d : deletions) {
            if (mBaseSet.getIndexOfItem(d.path, d.index) == INDEX_NOT_FOUND) {
                synchronized (mDeletions) {
                    mDeletions.remove(d);
                }
            }
        }
        return mDataVersion;
    }

    @Override
    public void onContentDirty() {
        notifyContentChanged();
    }

    /** Hides the item (at index in this set's view) until removeDeletion or clearDeletion. */
    public void addDeletion(Path path, int index) {
        synchronized (mDeletions) {
            mDeletions.add(new Deletion(path, index));
        }
        notifyContentChanged();
    }

    public void removeDeletion(Path path) {
        synchronized (mDeletions) {
            for (int i = 0; i < mDeletions.size(); i++) {
                if (mDeletions.get(i).path == path) {
                    mDeletions.remove(i);
                    break;
                }
            }
        }
        notifyContentChanged();
    }

    public void clearDeletion() {
        synchronized (mDeletions) {
            mDeletions.clear();
        }
        notifyContentChanged();
    }

    public int getNumberOfDeletions() {
        synchronized (mDeletions) {
            return mDeletions.size();
        }
    }

    public boolean isFilteredOut(Path path) {
        synchronized (mDeletions) {
            for (Deletion d : mDeletions) {
                if (d.path == path) {
                    return true;
                }
            }
            return false;
        }
    }
}
