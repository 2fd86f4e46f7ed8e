package com.lge.gallery.data.core;

import com.lge.gallery.util.Job;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.database.MediaBatch;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.common.R;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.ImageLoader;
import com.lge.gallery.util.ThumbnailUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class MediaItem extends MediaObject {

    public static final int MICROTHUMBNAIL_TARGET_SIZE = 200;
    public static final int THUMBNAIL_TARGET_SIZE = 640;

    public static final int TYPE_THUMBNAIL = 1;
    public static final int TYPE_MICROTHUMBNAIL = 2;
    public static final int TYPE_LARGE_SCREENNAIL = 3;

    public static final String MIME_TYPE_JPEG = "image/jpeg";

    public static final int CACHED_IMAGE_QUALITY = 95;
    private static WeakReference<Bitmap> sBrokenImage = null;
    private static WeakReference<Bitmap> sBrokenVideo = null;

    private VRMetadataLoader mMetadataLoader = new VRMetadataLoader(this);

    public MediaItem(Path path, long version) {
        super(path, version);
    }

    public abstract Job<Bitmap> requestImage(int type);

    public abstract Job<RegionDecoder> requestLargeImage();


    public Future<SphericalMetadata> loadVRMetadata(AppServices app,
                                                    VRMetadataLoader.VRMetadataListener listener) {
        return mMetadataLoader.load(app, listener);
    }

    synchronized protected VRMetadataLoader getMetadataLoader() {
        return mMetadataLoader;
    }

    protected void clearVRCache() {
        mMetadataLoader.clear();
    }

    public abstract String getMimeType();

    public long getDateInMs() {
        return 0;
    }

    public boolean isLoadedVRMetadata() {
        return true;
    }

    public long getDateModifiedInSec() {
        return getDateInMs();
    }

    public long getDateAddedInSec() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public abstract String getFilePath();

    public void getLatLong(double[] latLong) {
        latLong[0] = 0;
        latLong[1] = 0;
    }

    public String[] getTags() {
        return null;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public int getFullImageRotation() {
        return getRotation();
    }

    public int getRotation() {
        return 0;
    }

    public long getSize() {
        return 0;
    }

    public int getProtectionType() {
        return 0;
    }

    public Bitmap getBrokenImage(Activity activity) {
        Bitmap broken = null;
        int mediaType = this.getMediaType();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        if (mediaType == MediaType.MEDIA_TYPE_IMAGE) {
            if (sBrokenImage == null || sBrokenImage.get() == null) {
                sBrokenImage = new WeakReference<Bitmap>(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.ic_gallery_broken_empty2_thumbnail, opts));
            }
            broken = sBrokenImage.get();
        } else if(mediaType == MediaType.MEDIA_TYPE_VIDEO) {
            if (sBrokenVideo == null || sBrokenVideo.get() == null) {
                sBrokenVideo = new WeakReference<Bitmap>(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.ic_gallery_broken_vod_empty2_thumbnail, opts));
            }
            broken = sBrokenVideo.get();
        }

        return broken;
    }

    public void setLargeScreenNail(Viewer screenNail) {
    }

    public Viewer getLargeScreenNail() {
        return getScreenNail();
    }

    public Viewer getScreenNail() {
        return null;
    }

    /** The item shown in this one's place on the photo page; none by default. */
    public MediaItem getLinkedItem() {
        return null;
    }

    public int getSubMediaItemCount() {
        return 1;
    }

    public ArrayList<MediaItem> getSubMediaItem(int startIndex, int maxItemCount) {
        ArrayList<MediaItem> subMediaItem = new ArrayList<MediaItem>(1);
        subMediaItem.add(this);
        return subMediaItem;
    }

    public int getCameraMode() {
        return 0;
    }

    public boolean is360() {
        return false;
    }

    public boolean isNotStitched() {
        return false;
    }

    public boolean isDownloaded() {
        return false;
    }

    /**
     * Update isDownloaded()
     *
     * @return true if isDownloaded is changed
     */
    public boolean updateDownloaded() {
        return false;
    }

    /** Records the byte size of the item's downloaded copy. */
    public void setDownloadedSize(long size) {
        setByteSize(size);
    }

    public String getDownloadedFilePath() {
        return null;
    }

    public long getDownloadedSize() {
        return 0;
    }

    /**
     * @return true if an item is supported by {@link RegionDecoder}.
     */
    public static boolean isLargeScreenNailSupported(MediaItem item) {
        if (item == null) {
            return false;
        }
        return BitmapUtils.isSupportedByRegionDecoder(item.getMimeType());
    }

    public static int getTargetSize(int type) {
        switch (type) {
            case TYPE_THUMBNAIL :
                return THUMBNAIL_TARGET_SIZE;
            case TYPE_MICROTHUMBNAIL :
                return MICROTHUMBNAIL_TARGET_SIZE;
            case TYPE_LARGE_SCREENNAIL :
                return ThumbnailUtil.getLargeScreenNailSize();
            default:
                throw new RuntimeException("should only request thumb/microthumb from cache");
        }
    }

    // Members that the item kinds (local, camera) share and that callers use through MediaItem.

    private MediaLoader mLoader;

    /** The loader of the item's 360 metadata. */
    synchronized protected MediaLoader getLoader() {
        if (mLoader == null) {
            mLoader = new MediaLoader(this);
        }
        return mLoader;
    }

    /** Loads the item's 360 metadata; the listener hears the result. */
    public Future<PanoramaMetadata> requestImage(AppServices app, LoadMode listener) {
        return getLoader().requestImage(app, listener);
    }

    protected void cancelLoad() {
        getLoader().cancel();
    }

    /** Whether the item's 360 state is known. */
    public boolean isReady() {
        return true;
    }

    public int getSupportState() {
        return 0;
    }

    public void onVersionChanged(long version) {
    }

    /** Adds this item's delete to the batch. */
    public void applyOperation(MediaBatch batch) {
        throw new UnsupportedOperationException();
    }

    public ArrayList<String> getFilePaths() {
        ArrayList<String> paths = new ArrayList<String>(1);
        if (getFilePath() != null) {
            paths.add(getFilePath());
        }
        return paths;
    }

    /** The item's picture for a screen: here the broken-item placeholder of its kind. */
    public Bitmap loadBitmap(Activity activity) {
        return getBrokenImage(activity);
    }

    public ArrayList<String> getPaths() {
        return getFilePaths();
    }

    /** Whether the item is a file on the camera (an "osc" path) rather than on the phone. */
    public boolean isRemote() {
        return "osc".equals(getPath().getPrefix());
    }

    /** Whether the item can be opened now (its kind is known). */
    public boolean isAvailable() {
        return isReady();
    }

    public boolean isLocal() {
        return !isRemote();
    }

    public boolean isVideo() {
        return getMediaType() == MediaType.MEDIA_TYPE_VIDEO;
    }

    public int getType() {
        return getMediaType();
    }

    public long getVersion() {
        return getDataVersion();
    }

    public int getSubItemCount() {
        return getSubMediaItemCount();
    }

    /** The file's URL on the camera, or its path on the phone. */
    public String getFileUrl() {
        return isRemote() ? getUri().toString() : getFilePath();
    }

    /** The content URI of this one item. */
    public Uri getItemUri() {
        return getContentUri();
    }

    public Uri getUri() {
        return getItemUri();
    }

    public long getDateTaken() {
        return getDateInMs();
    }

    public long getDateModified() {
        return getDateModifiedInSec();
    }

    public long getDateAdded() {
        return getDateAddedInSec();
    }

    public String getTitle() {
        return getName();
    }

    public int getPathHash() {
        return getPath().hashCode();
    }

    public int getMediaKind() {
        return 0;
    }

    /** MediaObject kinds of this item: 2 image, 3 video. */
    public int getStorageKind() {
        return getMediaType() == MediaType.MEDIA_TYPE_VIDEO ? 3 : 2;
    }

    public long getByteSize() {
        return getSize();
    }

    public void setByteSize(long byteSize) {
    }

    /** Whether the file must be stitched after the download (a 360 video). */
    public boolean needsProcessing() {
        return isNotStitched();
    }

    /** 0 when the item reads over no network other than Wi-Fi (a file on the phone); else not 0. */
    public int getNetworkState() {
        return 0;
    }

    /** The collection that the item is a row of; its changes, and its rows', concern the item. */
    public Uri getBaseUri() {
        return getContentUri();
    }

    /** The URI of the album that holds the item: here the whole collection. */
    public Uri getParentUri() {
        return getBaseUri();
    }

    /**
     * The album that holds the item now, or null once the item is gone. Only items of the media
     * store have one to watch (getBaseUri refuses the others).
     */
    public MediaSet getParentAlbum() {
        return null;
    }

    /** Reads the item again from its store: the item, or null once it is gone from there. */
    public MediaObject update() {
        return this;
    }
}
