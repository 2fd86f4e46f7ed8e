/*
 * A local video backed by one MediaStore row. Fields are read from a cursor through a map from
 * column name to index, built once from a trimmed copy of the shared projection. The item can be
 * created from a path alone, from an id (which queries the row), or from a caller's cursor. update
 * and updateFromCursorMap refresh it later, and the latter reports whether anything changed.
 * Thumbnails come from LocalVideoThumbnailRequest; a large-image request throws.
 */
package com.lge.gallery.data.local;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.database.MediaDbUtil;
import com.lge.gallery.util.ChangeTracker;
import com.lge.gallery.util.Job;

import java.util.HashMap;

public class LocalVideo extends LocalMediaItem {
    private static final String TAG = "LocalVideo";

    /**
     * Whole seconds, truncated from the stored milliseconds: 90500 becomes 90.
     */
    public int durationSec;
    public String label;
    public String resolution;

    protected static final int NO_ID = -1;

    protected final com.lge.gallery.app.AppServices app;
    /**
     * NO_ID means the operations flags are not yet computed; clearCachedOps restores it.
     */
    protected int cachedSupportedOps = NO_ID;
    private int width;
    private int height;

    static final com.lge.gallery.data.core.Path ITEM_PATH = com.lge.gallery.data.core.Path.fromString("/local/video/item");

    /**
     * A copy of the shared projection; initProjection nulls the columns videos do not read.
     */
    public static String[] PROJECTION = MediaColumns.projection.clone();

    // maps each projected column name to its index in the cursor
    public static final HashMap<String, Integer> PROJECTION_INDEX =
        new HashMap<String, Integer>();

    static {
        initProjection();
    }

    /**
     * Nulls index 13 and indices 15 to 19, then maps each remaining name to its position among the
     * non-null entries. For example, the name at index 14 maps to 13, and the one at index 20 maps
     * to 14 because six entries before it were nulled.
     */
    public static void initProjection() {
        PROJECTION = MediaColumns.projection.clone();
        PROJECTION[13] = null;
        for (int i = 15; i <= 19; i++) {
            PROJECTION[i] = null;
        }

        int count = 0;
        for (int i = 0; i < PROJECTION.length; i++) {
            if (PROJECTION[i] != null) {
                PROJECTION_INDEX.put(PROJECTION[i], count);
                count++;
            }
        }
    }

    public LocalVideo(com.lge.gallery.data.core.Path path, com.lge.gallery.app.AppServices application) {
        super(path, nextVersionNumber(), application);
        app = application;
    }

    /**
     * Throws RuntimeException when the query returns no cursor or no row, so a built object always
     * holds row data.
     */
    public LocalVideo(com.lge.gallery.data.core.Path path, com.lge.gallery.app.AppServices application, int id) {
        super(path, nextVersionNumber(), application);
        app = application;

        Cursor cursor = MediaDbUtil.queryById(app.getContentResolver(),
                contentUri, PROJECTION, id);
        if (cursor == null) {
            throw new RuntimeException(
                    "cannot get cursor for: " + path);
        }
        try {
            if (cursor.moveToNext()) {
                updateWithMap(cursor, PROJECTION_INDEX);
            } else {
                throw new RuntimeException("cannot find data for: " + path);
            }
        } finally {
            cursor.close();
        }
    }

    // for generic use
    public LocalVideo(com.lge.gallery.data.core.Path path, com.lge.gallery.app.AppServices application,
            Cursor cursor, HashMap<String, Integer> projectionIndex) {
        super(path, nextVersionNumber(), application);
        app = application;
        // A null map falls back to the class's own index map, which suits cursors queried with
        // PROJECTION.
        if (projectionIndex == null) {
            projectionIndex = LocalVideo.PROJECTION_INDEX;
        }
        updateWithMap(cursor, projectionIndex);
    }

    /**
     * Reads a "WxH" string, so "1920x1080" sets width 1920 and height 1080. Any other shape leaves
     * the old size in place, and non-numeric parts throw NumberFormatException.
     */
    private void parseResolution() {
        if (resolution != null && resolution.length() > 0) {
            String[] info = resolution.split("x");
            if (info.length == 2) {
                width = Integer.parseInt(info[0]);
                height = Integer.parseInt(info[1]);
            }
        }
    }

    private void clearCachedOps() {
        this.cachedSupportedOps = -1;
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
    public void delete() {
        // Must run on the main thread. The row is deleted by mediaId from the external video
        // table. Any failure becomes StorageFullException when storage is full, and
        // DatabaseRuntimeException otherwise.
        com.lge.gallery.util.GalleryUtils.assertInMainThread();
        Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        try {
            app.getContentResolver().delete(baseUri, "_id=?",
                    new String[] {
                        String.valueOf(mediaId)
                    });
        } catch (Exception e) {
            Log.w(TAG, "Delete error in localVideo");
            if (com.lge.gallery.util.StorageStateManager
                    .isStorageFullPaths(app.getAndroidContext())) {
                throw new com.lge.gallery.database.StorageFullException("");
            } else {
                throw new com.lge.gallery.database.DatabaseRuntimeException("");
            }
        }
    }

    @Override
    public Uri getItemUri() {
        // Appends the media id to the content URI, for example ".../123" for id 123.
        return contentUri.buildUpon().appendPath(String.valueOf(mediaId)).build();
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    @Override
    public com.lge.gallery.data.core.MediaDetails getDetails() {
        com.lge.gallery.data.core.MediaDetails details = super.getDetails();
        // Duration is listed only when positive, and resolution only when non-null.
        if (durationSec > 0) {
            details.addDetail(DetailsConstants.INDEX_DURATION, com.lge.gallery.util.GalleryUtils.formatDuration(app.getAndroidContext(), durationSec));
        }
        if (resolution != null) {
            details.addDetail(DetailsConstants.INDEX_RESOLUTION, resolution);
        }
        return details;
    }

    @Override
    public com.lge.gallery.data.core.MediaObject update() {
        // Returns null when the row is gone or the cursor's _id differs from mediaId. Otherwise it
        // refreshes the fields, clears the cached operations and returns this object.
        com.lge.gallery.util.GalleryUtils.assertInMainThread();
        Cursor cursor = MediaDbUtil.queryById(app.getContentResolver(),
                contentUri, PROJECTION, mediaId);
        if (cursor == null) return null;
        try {
            if (!cursor.moveToNext()) {
                return null;
            }
            int curId = cursor.getInt(PROJECTION_INDEX.get("_id"));
            if (curId != mediaId) {
                return null;
            }
            updateWithMap(cursor, PROJECTION_INDEX);
        } finally {
            cursor.close();
        }
        clearCachedOps();
        return this;
    }

    public String getDurationString() {
        return com.lge.gallery.util.GalleryUtils.formatDuration(app.getAndroidContext(), durationSec);
    }

    @Override
    protected HashMap<String, Integer> getColumnIndex() {
        return PROJECTION_INDEX;
    }

    public Bitmap getFallbackBitmap(final Activity activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactory.decodeResource(activity.getResources(),
                com.lge.gallery.resources.DrawableIds.ic_gallery_broken_vod_empty2_thumbnail, options);
    }

    @Override
    protected boolean updateFromCursor(Cursor c) {
        return updateFromCursorMap(c, PROJECTION_INDEX);
    }

    @Override
    public Job<Bitmap> requestImage(int type) {
        return new LocalVideoThumbnailRequest(app, getPath(), type, filePath, mediaId);
    }

    @Override
    public Job<com.lge.gallery.decode.RegionDecoder> requestLargeImage() {
        throw new UnsupportedOperationException("Cannot regquest a large image to a local video!");
    }

    /**
     * A null cursor changes nothing. In camera mode the support state comes from the camera_mode
     * column; otherwise a background load is started. parseResolution runs last because it reads
     * the freshly set resolution.
     */
    protected void updateWithMap(Cursor c, HashMap<String, Integer> map) {
        if ( c != null ) {
            mediaId = c.getInt(map.get("_id"));
            title = c.getString(map.get("title"));
            mimeType = c.getString(map.get("mime_type"));
            latitude = c.getDouble(map.get("latitude"));
            longitude = c.getDouble(map.get("longitude"));
            dateTaken = c.getLong(map.get("datetaken"));
            dateAdded = c.getLong(map.get("date_added"));
            dateModified = c.getLong(map.get("date_modified"));
            filePath = c.getString(map.get("_data"));
            durationSec = c.getInt(map.get("duration")) / 1000;
            bucketId = c.getInt(map.get("bucket_id"));
            size = c.getLong(map.get("_size"));
            resolution = c.getString(map.get("resolution"));
            if (LocalAlbumUtils2.isCameraMode()) {
                supportState = c.getInt(map.get("camera_mode"));
            } else {
                startLoading();
            }
            mediaKind = c.getInt(map.get(MediaColumns.protectedTypeColumn));
            parseResolution();
        }
    }

    @Override
    protected boolean updateFromCursorMap(Cursor c,
            HashMap<String, Integer> map) {
        // Same fields as updateWithMap, but each assignment goes through ChangeTracker and the
        // method returns whether any of them changed. An empty or null map falls back to
        // PROJECTION_INDEX.
        boolean changed = false;
        if (c == null) {
            return changed;
        }
        if (map == null || map.isEmpty()) {
            map = LocalVideo.PROJECTION_INDEX;
        }
        ChangeTracker tracker = new ChangeTracker();
        mediaId = tracker.update(mediaId, c.getInt(map.get("_id")));
        title = tracker.update(title, c.getString(map.get("title")));
        mimeType = tracker.update(mimeType, c.getString(map.get("mime_type")));
        latitude = tracker.update(latitude, c.getDouble(map.get("latitude")));
        longitude = tracker.update(longitude, c.getDouble(map.get("longitude")));
        dateTaken = tracker.update(dateTaken, c.getLong(map.get("datetaken")));
        dateAdded = tracker.update(dateAdded, c.getLong(map.get("date_added")));
        dateModified = tracker.update(dateModified, c.getLong(map.get("date_modified")));
        filePath = tracker.update(filePath, c.getString(map.get("_data")));
        durationSec = tracker.update(durationSec, c.getInt(map.get("duration")) / 1000);
        bucketId = tracker.update(bucketId, c.getInt(map.get("bucket_id")));
        size = tracker.update(size, c.getLong(map.get("_size")));
        resolution = tracker.update(resolution, c.getString(map.get("resolution")));
        mediaKind = tracker.update(mediaKind, c.getInt(map.get(MediaColumns.protectedTypeColumn)));
        parseResolution();
        if (LocalAlbumUtils2.isCameraMode()) {
            supportState = tracker.update(supportState, c.getInt(map.get("camera_mode")));
        } else {
            // In non-camera mode a changed row restarts loading. Otherwise supportState takes
            // getLoaderType(), which is tracked too, so a differing loader type alone makes the
            // method return true.
            if (tracker.isChanged()) {
                this.startLoading();
            }else{
                supportState = tracker.update(supportState, getLoaderType());
            }
        }
        clearCachedOps();
        changed = tracker.isChanged();
        return changed;
    }

    @Override
    public int getSupportedOperations() {
        // Computed once and kept until clearCachedOps resets it after a refresh.
        if (cachedSupportedOps != NO_ID) {
            return cachedSupportedOps;
        } else {
            // fixed operation flags for local videos
            cachedSupportedOps = 1669;
            return 1669;
        }
    }

    public boolean isUnknownType() {
        return (getSupportState() == 101);
    }

    public void onLoadProgress(int percent) {
    }
}
