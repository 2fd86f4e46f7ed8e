/*
 * Base class for media-store items on local storage. It holds the columns that images and videos
 * share and the content URI chosen from getStorageKind. Subclasses parse cursor rows in
 * updateFromCursor and updateFromCursorMap; refreshFromCursor and loadFromCursor call them and
 * bump the data version only when a value changed. The support state starts at -1 and is filled by
 * subclasses, either from a cursor column in camera mode or by an asynchronous request begun in
 * startLoading; isReady reports when that has settled. Batch operations map failures to
 * storage-full or database exceptions.
 */
package com.lge.gallery.data.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.LoadMode;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaType;
import com.lge.gallery.data.core.MediaLoader;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.database.DatabaseRuntimeException;
import com.lge.gallery.database.MediaBatch;
import com.lge.gallery.database.StorageFullException;
import com.lge.gallery.util.AddressUtils;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.StorageStateManager;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class LocalMediaItem extends MediaItem {
    private static final String LOG_TAG = "LocalMediaItem";
    public static final int TYPE_NONE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUSY = 1;
    public static final int KIND_IMAGE = 2;
    public static final int KIND_VIDEO = 3;
    public static final int SIZE_MICRO = 10;
    public static final int SIZE_MINI = 11;
    public static final int SIZE_FULL = 12;
    public static final int FLAG_ROTATABLE = 13;
    public static final int FLAG_DETAILS = 14;
    public static final int LOADER_IMAGE = 100;
    public static final int LOADER_VIDEO = 101;
    public static final int ERROR_NONE = -1;
    public static final int ERROR_IO = -2;
    public static final int ERROR_PERMISSION = -3;
    public static final int ERROR_UNKNOWN = -4;

    public String filePath;
    public String title;
    public String mimeType;
    public long dateModified;
    public long dateTaken;
    public long size;
    public int bucketId;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public long dateAdded;

    public int mediaId;
    protected AppServices galleryApp;
    private MediaLoader loaderHolder;
    private Future<PanoramaMetadata> pendingFuture;
    /**
     * Stays -1 until known, and isReady returns false while it is -1.
     */
    protected int supportState;
    protected int mediaKind;
    protected Context context;
    /**
     * Hash of the path string, computed once in the constructor and returned by getPathHash.
     */
    protected final int pathHash;
    protected final Uri contentUri;

    public LocalMediaItem(Path path, long id, AppServices app) {
        super(path, id);
        this.galleryApp = app;
        this.context = app.getAndroidContext();
        this.supportState = -1;
        this.pathHash = (int) com.lge.gallery.loader.GalleryUtils.computeHash(path.toPathString());
        // getStorageKind is called from the constructor, so an override runs before subclass
        // fields are set and must return a constant. A value of 2 picks the image table; any other
        // value picks the video table.
        if (getStorageKind() == 2) {
            this.contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            this.contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
    }

    private boolean applyCursor(Cursor cursor, HashMap<String, Integer> columnMapping) {
        // A null or empty mapping uses the subclass's own column layout through updateFromCursor;
        // otherwise the given mapping is used. Both return whether any data changed.
        return columnMapping == null || columnMapping.isEmpty() ? updateFromCursor(cursor) : updateFromCursorMap(cursor, columnMapping);
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public ArrayList<String> getFilePaths() {
        // A null filePath gives null rather than an empty list; otherwise the result is a
        // one-element list.
        if (this.filePath == null) {
            Log.w(LOG_TAG, "getEntryFilePaths: filePath is null.");
            return null;
        } else {
            ArrayList<String> result = new ArrayList<String>();
            result.add(this.filePath);
            return result;
        }
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        details.addDetail(DetailsConstants.INDEX_PATH, this.filePath);
        details.addDetail(DetailsConstants.INDEX_TITLE, this.title);
        details.addDetail(DetailsConstants.INDEX_DATETIME, MediaDetails.getDateAndTime(this.context, this.dateTaken));
        details.addDetail(DetailsConstants.INDEX_MIMETYPE, this.mimeType);
        // Location is added only when hasCoordinates accepts the pair, and size only when it is
        // positive, so rows with unknown values leave those entries out.
        if (AddressUtils.hasCoordinates(this.latitude, this.longitude)) {
            details.addDetail(DetailsConstants.INDEX_LOCATION, new double[]{this.latitude, this.longitude});
        }
        if (this.size > 0l) {
            details.addDetail(DetailsConstants.INDEX_SIZE, Long.valueOf(this.size));
        }
        return details;
    }

    /** KIND_IMAGE or KIND_VIDEO; images say so, every other local item is a video. */
    @Override
    public int getStorageKind() {
        return KIND_VIDEO;
    }

    /** Images (storage kind 2) or videos, as the media type numbers of MediaType. */
    @Override
    public int getMediaType() {
        return getStorageKind() == KIND_IMAGE ? MediaType.MEDIA_TYPE_IMAGE : MediaType.MEDIA_TYPE_VIDEO;
    }

    @Override
    public Uri getContentUri() {
        return this.contentUri;
    }

    protected HashMap<String, Integer> getColumnIndex() {
        return null;
    }

    public boolean hasFile() {
        return false;
    }

    public int getBucketId() {
        return this.bucketId;
    }

    @Override
    synchronized protected MediaLoader getLoader() {
        if (LocalAlbumUtils2.isCameraMode()) {
            if (this.loaderHolder == null) {
                this.loaderHolder = new LocalMediaItemLoader(this);
            }
            return this.loaderHolder;
        } else {
            return super.getLoader();
        }
    }

    @Override
    public Future<PanoramaMetadata> requestImage(AppServices app, LoadMode listener) {
        // In camera mode the request goes through the cached loader from getLoader.
        if (LocalAlbumUtils2.isCameraMode()) {
            return getLoader().requestImage(app, listener);
        } else {
            return super.requestImage(app, listener);
        }
    }

    @Override
    public void onVersionChanged(long version) {
    }

    public void refreshFromCursor(Cursor cursor, HashMap<String, Integer> columnMapping) {
        // Null cursors are ignored. The version advances only when applyCursor reports a change,
        // so an unchanged row keeps the same data version.
        if (cursor != null && applyCursor(cursor, columnMapping)) {
            this.mDataVersion = nextVersionNumber();
        }
    }

    @Override
    public void applyOperation(MediaBatch batch) {
        GalleryUtils.assertNotInRenderThread();
        // Adds the row's URI with no MIME filter; a null batch does nothing. If the batch refuses
        // it, the method throws StorageFullException when storage is full, otherwise
        // DatabaseRuntimeException.
        String selection = "/" + this.mediaId;
        if (batch != null && !batch.addDataPath(Uri.withAppendedPath(contentUri, selection), null)) {
            if (StorageStateManager.isStorageFullPaths(this.context)) {
                throw new StorageFullException("");
            } else {
                throw new DatabaseRuntimeException("");
            }
        }
    }

    @Override
    public void getLatLong(double[] latLong) {
        // latLong must have at least two elements: index 0 gets the latitude and index 1 the
        // longitude.
        latLong[0] = this.latitude;
        latLong[1] = this.longitude;
    }

    abstract protected boolean updateFromCursor(Cursor cursor);

    protected void startLoading() {
        // Any earlier request is cancelled first so that only the newest one is pending; its
        // future is kept for isReady.
        cancelLoad();
        this.pendingFuture = requestImage(galleryApp, new ModeChangeListener(this));
    }

    /**
     * Returns TYPE_NONE (-1) when there is no loader or no loader state, and STATE_IDLE (0) when
     * the state is not available. Otherwise it returns LOADER_IMAGE (100) for images and
     * LOADER_VIDEO (101) for everything else. For example, an image with an available state gives
     * 100, the value LocalImage.isDecodable checks.
     */
    protected int getLoaderType() {
        MediaLoader loader = getLoader();
        if (loader == null) {
            return TYPE_NONE;
        }
        if (loader.getState() == null) {
            return TYPE_NONE;
        }

        int mode = getStorageKind() == KIND_IMAGE ? LOADER_IMAGE : LOADER_VIDEO;

        if (!loader.getState().available) {
            mode = STATE_IDLE;
        }
        return mode;
    }

    @Override
    protected void cancelLoad() {
        getLoader().cancel();
    }

    public void loadFromCursor(Cursor cursor) {
        refreshFromCursor(cursor, getColumnIndex());
    }

    @Override
    public boolean isReady() {
        // Ready once the support state is known and no started request is still running; a null
        // future counts as finished.
        return (this.supportState != -1 && (this.pendingFuture == null || this.pendingFuture.isDone()));
    }

    /**
     * This base version reports a change on every call; LocalImage overrides it.
     */
    protected boolean updateFromCursorMap(Cursor cursor, HashMap<String, Integer> columnMapping) {
        return true;
    }

    @Override
    public long getDateTaken() {
        return this.dateTaken;
    }

    @Override
    public long getDateModified() {
        return this.dateModified;
    }

    @Override
    public long getDateAdded() {
        return this.dateAdded;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getPathHash() {
        return this.pathHash;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public int getSupportState() {
        return this.supportState;
    }

    @Override
    public int getMediaKind() {
        return this.mediaKind;
    }

    /** The URI of the item's folder (album), as LocalSource maps it to the bucket's album. */
    @Override
    public Uri getParentUri() {
        return this.contentUri.buildUpon()
                .appendQueryParameter(LocalSource.BUCKET_ID_PARAM, String.valueOf(this.bucketId)).build();
    }

    /** The album of the item's folder, read again from its row; null once the row is gone. */
    @Override
    public MediaSet getParentAlbum() {
        if (update() == null) {
            return null;
        }
        Path album = this.galleryApp.getDataManager().getParentSetPath(mPath);
        return album == null ? null : this.galleryApp.getDataManager().getMediaSet(album);
    }
}
