/*
 * Shared base for camera image and video items: holds the metadata of one camera file entry,
 * builds its details, and tracks whether a complete copy has been downloaded into STORAGE_DIR. The
 * check in isFileComplete feeds the cached flag and, for files still needing processing, byteSize.
 * It runs at construction through applyEntry and on each refresh. cachedFlags memoizes the
 * subclasses' operation flags and is cleared whenever a refresh changes anything.
 */
package com.lge.gallery.data.osc;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.osc.connection.entry.FileEntry;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;
import com.lge.gallery.util.AddressUtils;
import com.lge.gallery.util.ChangeTracker;
import com.lge.gallery.util.NetworkUtils2;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Base for items listed by an OSC camera. applyEntry fills the fields once at construction.
 * updateFromEntry refreshes them and bumps mDataVersion only when a value really changed.
 */
public abstract class OscMediaItem extends MediaItem {
    protected static final int INVALID_INDEX = -1;

    /**
     * Local folder for downloaded copies; getDownloadedFilePath joins it with the last segment of
     * the file URL.
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + AccessoryCameraPaths.accessoryCameraDir;

    protected Context context;

    protected Date dateTime;
    protected int width;
    protected int height;
    protected Float latitude;
    protected Float longitude;
    protected String name;
    protected Integer recordTime;
    protected int orientation;
    /**
     * size is the camera-reported file size; byteSize starts equal to it but can be replaced by
     * the local file length or by setByteSize.
     */
    protected long size;
    protected long byteSize;
    protected String fileUrl;

    protected boolean cached;
    protected boolean needsProcessing;
    protected boolean is360;

    /**
     * -1 means not computed yet; subclasses fill it in getSupportedOperations.
     */
    protected int cachedFlags = -1;

    public OscMediaItem(Path path, Context c) {
        super(path, nextVersionNumber());
        context = c;
    }

    private void resetCache() {
        cachedFlags = -1;
    }

    /**
     * For a file still needing processing, the local copy only has to exist, and its length
     * becomes byteSize. Otherwise its length must equal size; e.g. size 5000 with a 3000-byte file
     * on disk gives false.
     */
    private boolean isFileComplete() {
        boolean saveComplete = false;
        String fileName = getDownloadedFilePath();
        if (fileName != null) {
            File file = new File(fileName);
            if (file.exists()) {
                if(needsProcessing()) {
                    byteSize = file.length();
                    saveComplete = true;
                    return saveComplete;
                }
                if (size == file.length()) {
                    saveComplete = true;
                }
            }
        }
        return saveComplete;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getFilePath() {
        // No local path is reported; the downloaded copy is reached through getDownloadedFilePath.
        return null;
    }

    @Override
    public Uri getUri() {
        // The URI is the camera's file URL as given in the entry.
        return Uri.parse(fileUrl);
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        details.addDetail(DetailsConstants.INDEX_PATH, fileUrl);
        details.addDetail(DetailsConstants.INDEX_TITLE, name);
        details.addDetail(DetailsConstants.INDEX_MIMETYPE, getMimeType());
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // The date line is skipped when dateTime is null; getDateInMs falls back to 0 instead.
        if (dateTime != null) {
            String dateStr = dateFormat.format(Long.valueOf(dateTime.getTime()));
            String timeStr = timeFormat.format(Long.valueOf(dateTime.getTime()));
            details.addDetail(DetailsConstants.INDEX_DATETIME, dateStr + " " + timeStr);
        }

        // Location is added only when both coordinates are present and AddressUtils accepts them.
        if (latitude != null && longitude != null
                && AddressUtils.hasCoordinates(latitude, longitude)) {
            double coords[] = {
                    latitude, longitude
            };
            details.addDetail(DetailsConstants.INDEX_LOCATION, coords);
        }
        if (size > 0) {
            details.addDetail(DetailsConstants.INDEX_SIZE, size);
        }
        if (width > 0 && height > 0) {
            details.addDetail(DetailsConstants.INDEX_RESOLUTION, MediaDetails.getResolution(width,
                    height));
        }
        return details;
    }

    public Integer getRecordTime() {
        return recordTime;
    }

    @Override
    public void setByteSize(long byteSize) {
        this.byteSize = byteSize;
    }

    protected void applyEntry(FileEntry file) {
        dateTime = file.getDateTimeZone();
        width = file.getWidth();
        height = file.getHeight();
        latitude = file.getLat();
        longitude = file.getLng();
        name = file.getName();
        recordTime = file.getRecordTime();
        orientation = file.getOrientation();
        size = file.getSize();
        // byteSize is set before updateDownloaded, which may overwrite it with the local file
        // length.
        byteSize = size;
        fileUrl = file.getFileUrl();
        needsProcessing = !file.getIsProcessed();
        is360 = file.getIs360();
        updateDownloaded();
    }

    @Override
    public void getLatLong(double[] latLong) {
        // latLong needs at least two slots. latitude and longitude are boxed; null values are
        // reported as 0.
        latLong[0] = (latitude != null) ? latitude : 0;
        latLong[1] = (longitude != null) ? longitude : 0;
    }

    public void updateFromEntry(FileEntry file) {
        // A null entry leaves the item and its version untouched.
        if (file != null) {
            ChangeTracker tracker = new ChangeTracker();
            dateTime = tracker.update(dateTime, file.getDateTimeZone());
            width = tracker.update(width, file.getWidth());
            height = tracker.update(height, file.getHeight());
            latitude = tracker.update(latitude, file.getLat());
            longitude = tracker.update(longitude, file.getLng());
            name = tracker.update(name, file.getName());
            recordTime = tracker.update(recordTime, file.getRecordTime());
            orientation = tracker.update(orientation, file.getOrientation());
            size = tracker.update(size, file.getSize());
            // Resetting byteSize to size before isFileComplete runs lets the local length win
            // again for files still needing processing; byteSize itself is not tracked as a
            // change.
            byteSize = size;
            fileUrl = tracker.update(fileUrl, file.getFileUrl());
            needsProcessing = tracker.update(needsProcessing, !file.getIsProcessed());
            is360 = tracker.update(is360, file.getIs360());
            // Comparing the download state means a download that finishes between listings also
            // counts as a change.
            cached = tracker.update(cached, isFileComplete());

            if (tracker.hasChanged()) {
                // Any change drops the cached operation flags and issues a new mDataVersion so
                // observers reload.
                resetCache();
                mDataVersion = nextVersionNumber();
            }
        }

    }

    @Override
    public long getDateInMs() {
        return (dateTime != null) ? dateTime.getTime() : 0L;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public boolean is360() {
        return is360;
    }

    @Override
    public boolean isDownloaded() {
        return cached;
    }

    @Override
    public boolean updateDownloaded() {
        // Rechecks the local copy on every call and stores the result that isDownloaded returns.
        cached = isFileComplete();
        return cached;
    }

    @Override
    public String getDownloadedFilePath() {
        // Keeps only the last path segment of fileUrl, e.g. a/b/photo.jpg becomes
        // STORAGE_DIR/photo.jpg, so items with the same file name share one local path.
        File file = new File(fileUrl);
        String fileName = file.getName();
        return STORAGE_DIR + File.separator + fileName;
    }

    @Override
    public long getByteSize() {
        return byteSize;
    }

    @Override
    public boolean needsProcessing() {
        return needsProcessing;
    }

    /** The camera's file is read over the phone's Wi-Fi: 0 while it is connected, 1 otherwise. */
    @Override
    public int getNetworkState() {
        return NetworkUtils2.isWifiConnected(context) ? 0 : 1;
    }
}
