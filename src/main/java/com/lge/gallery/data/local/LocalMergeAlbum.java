/*
 * Merges several media sets into one local album and adds folder details, cache paths and a
 * directory on top of the merging done by MergeAlbum. The directory either comes from the
 * constructor or, when none was given, is worked out lazily in getDirectory from the cover item's
 * file path. After the merged data changes, updateFurtherData clears a worked-out directory so the
 * next getDirectory call finds it again. getDetails and getMediaType read the first source, so the
 * sources array must not be empty.
 */
package com.lge.gallery.data.local;

import android.content.ContentResolver;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.MergeAlbum;
import com.lge.gallery.data.core.ContentListener;
import com.lge.gallery.data.core.Path;

import java.util.ArrayList;
import java.util.Comparator;

public class LocalMergeAlbum extends MergeAlbum implements ContentListener {

    private static final int MAX_ITEM_COUNT = 64;
    private static final String TAG = "LocalMergeAlbum";
    protected AppServices mApplication;
    protected ContentResolver mContentResolver;
    private String mDirectory;
    /** A directory given at creation is kept; otherwise it is worked out again after changes. */
    private final boolean mKeepDirectory;
    protected int mMediaType;

    /**
     * Passes true as the directory-compare flag to the superclass.
     */
    public LocalMergeAlbum(AppServices appServices, int mediaType, Path path, Comparator<MediaItem> comparator,
                           MediaSet[] mediaSets, String dir) {
        this(appServices, mediaType, path, comparator, mediaSets, dir, true);
    }

    public LocalMergeAlbum(AppServices appServices, int mediaType, Path path, Comparator<MediaItem> comparator,
                           MediaSet[] mediaSets, String dir, boolean isDirectoryCompareNeeded) {
        super(path, comparator, mediaSets, isDirectoryCompareNeeded);
        this.mApplication = appServices;
        this.mContentResolver = appServices.getContentResolver();
        this.mMediaType = mediaType;
        // A null dir is stored as the empty string, which makes getDirectory resolve it on first
        // use and lets updateFurtherData clear it later.
        this.mDirectory = dir == null ? "" : dir;
        this.mKeepDirectory = dir != null;
    }

    @Override
    public ArrayList<String> getCachePaths() {
        super.getCachePaths();
        // Only BucketIdBasedLocalAlbum sources contribute, and their null lists are skipped, so
        // the result is an empty list rather than null when none qualify.
        ArrayList<String> cachePaths = new ArrayList();
        for (MediaSet set : this.mSources) {
            if (set instanceof BucketIdBasedLocalAlbum) {
                ArrayList<String> setPaths = set.getCachePaths();
                if (setPaths != null) {
                    cachePaths.addAll(setPaths);
                }
            }
        }
        return cachePaths;
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        MediaItem coverItem = getCoverMediaItem();
        if (coverItem != null) {
            String coverPath = coverItem.getFilePath();
            if (coverPath != null) {
                // Keeps everything up to and including the last '/', e.g. "/sdcard/DCIM/a.jpg"
                // gives "/sdcard/DCIM/"; a path without '/' gives the empty string because
                // lastIndexOf returns -1.
                details.addDetail(DetailsConstants.INDEX_FOLDER_PATH, coverPath.substring(0, coverPath.lastIndexOf("/") + 1));
            }
        }
        details.addDetail(DetailsConstants.INDEX_FOLDER_SIZE, Long.valueOf(getTotalSize()));
        // The title comes from the first source only.
        details.addDetail(DetailsConstants.INDEX_TITLE, this.mSources[0].getDetails().getDetail(DetailsConstants.INDEX_TITLE));
        return details;
    }

    @Override
    public String getDirectory() {
        // An empty result from resolveDirectory is not kept as final, so a failed lookup is tried
        // again on every call.
        if (this.mDirectory == null || this.mDirectory.length() == 0) {
            this.mDirectory = resolveDirectory(this);
        }
        return this.mDirectory;
    }

    /**
     * Needs at least one source and a non-empty merged index; otherwise there is no cover item to
     * take a directory from.
     */
    protected boolean isValid(LocalMergeAlbum mergeAlbum) {
        if (mergeAlbum.mSources.length != 0) {
            if (mergeAlbum.mIndex.size() != 0) {
                return true;
            }
        }
        Log.w(TAG, "mSources or mIndex has wrong size : " + mergeAlbum.getName());
        return false;
    }

    // The directory is taken from the file path of the cover item, including the trailing '/'.
    protected String resolveDirectory(LocalMergeAlbum mergeAlbum) {
        if (!isValid(mergeAlbum)) {
            return "";
        }
        MediaItem item = getCoverMediaItem();
        if (item instanceof LocalMediaItem) {
            String filePath = ((LocalMediaItem) item).getFilePath();
            if (filePath == null) {
                Log.w(TAG, "fail to get directory : " + mergeAlbum.getName());
                return "";
            }
            int index = filePath.lastIndexOf(47);
            if (index >= 0 && index + 1 <= filePath.length()) {
                return filePath.substring(0, index + 1);
            }
        }
        Log.w(TAG, "MediaItem is not LocalMediaItem or null : " + mergeAlbum.getName());
        return "";
    }

    @Override
    public int getMediaType() {
        // Reports the first source's media type, not mMediaType.
        return this.mSources[0].getMediaType();
    }

    @Override
    protected int getCachePageSize() {
        // Items are cached in pages of 64.
        return MAX_ITEM_COUNT;
    }

    @Override
    protected void updateFurtherData() {
        // A directory given at creation stays; a worked-out one is reset to empty so getDirectory
        // resolves it from the new cover item.
        if (!mKeepDirectory) {
            this.mDirectory = "";
        }
    }
}
