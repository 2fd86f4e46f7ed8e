package com.lge.gallery.data.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lge.gallery.appinterface.GalleryApp;
import com.lge.gallery.common.BitmapUtils;
import com.lge.gallery.common.R;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.decoder.GalleryRegionDecoder;
import com.lge.gallery.nail.ScreenNail;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.ThreadPool;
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

    public abstract ThreadPool.Job<Bitmap> requestImage(int type);

    public abstract ThreadPool.Job<GalleryRegionDecoder> requestLargeImage();


    public Future<SphericalMetadata> loadVRMetadata(GalleryApp app,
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

    public Face[] getFaces() {
        return null;
    }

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

    public void setLargeScreenNail(ScreenNail screenNail) {
    }

    public ScreenNail getLargeScreenNail() {
        return getScreenNail();
    }

    public ScreenNail getScreenNail() {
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

    public abstract void setDownloadedSize(long size);

    public String getDownloadedFilePath() {
        return null;
    }

    public long getDownloadedSize() {
        return 0;
    }

    /**
     * @return true if an item is supported by {@link GalleryRegionDecoder}.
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
}
