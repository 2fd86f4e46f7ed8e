/*
 * Represents one image row of the platform media store as a gallery item. The constructors fill
 * its fields from a cursor row, either one passed in or one queried by id, and update() reads the
 * row again to refresh them. Column positions come from COLUMN_INDEX, built once from a trimmed
 * copy of the shared column list, so every cursor read assumes a query made with PROJECTION or a
 * map with the same keys. Changes go back through the content resolver: rotate writes the
 * orientation (and EXIF for JPEG files) and delete removes the row. Both turn failures into
 * storage-full or database exceptions. Two values are cached and cleared by update: the
 * supported-operations mask and whether the file exists.
 */
package com.lge.gallery.data.local;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.MediaObject;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.database.DatabaseRuntimeException;
import com.lge.gallery.database.FileOperationUtil;
import com.lge.gallery.database.MediaBatch;
import com.lge.gallery.database.MediaDbUtil;
import com.lge.gallery.database.StorageFullException;
import com.lge.gallery.decode.BitmapSizeUtils;
import com.lge.gallery.decode.ImageSize;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.render.Viewer;
import com.lge.gallery.util.ChangeTracker;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.StorageStateManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LocalImage extends LocalMediaItem {
    private static final String TAG = "LocalImage";
    private static final boolean DEBUG = false;
    static final Path ITEM_PATH = Path.fromString("/local/image/item");
    /**
     * Maps each queried column name to its position in a cursor built from PROJECTION. It is
     * filled by initColumnIndex and shared by all instances.
     */
    public static final HashMap<String, Integer> COLUMN_INDEX = new HashMap<String, Integer>();
    protected static final int INVALID_VALUE = -1;
    private static final boolean ENABLE_EXTRAS = false;
    /**
     * Starts as a full copy of the shared column list; initColumnIndex replaces it with a copy in
     * which the skipped columns are null.
     */
    public static String[] PROJECTION = MediaColumns.projection.clone();
    protected final AppServices app;
    public int rotation;
    public int width;
    public int height;
    /**
     * Cached result of getSupportedOperations; -1 means not yet computed, and resetCachedType sets
     * it back to -1.
     */
    protected int supportedOperations = -1;

    /**
     * Set by loadBitmap; once true, rotate makes no changes.
     */
    private boolean bitmapLoaded;
    /**
     * Held weakly so a registered viewer can still be collected, after which getListener returns
     * null; guarded by listenerLock.
     */
    private WeakReference<Viewer> listenerRef;
    private final Object listenerLock;
    /**
     * null means unknown. hasFile() fills it lazily, and update() clears it so the next check goes
     * back to the file system.
     */
    private Boolean fileExists;

    static {
        // This block must stay after the COLUMN_INDEX and PROJECTION declarations, because static
        // initializers run in textual order and initColumnIndex writes to both.
        initColumnIndex();
    }

    public LocalImage(Path path, AppServices app) {
        super(path, nextVersionNumber(), app);
        this.bitmapLoaded = false;
        this.listenerRef = null;
        this.listenerLock = new Object();
        this.app = app;
    }

    public LocalImage(Path path, AppServices app, int id) {
        super(path, nextVersionNumber(), app);
        this.bitmapLoaded = false;
        this.listenerRef = null;
        this.listenerLock = new Object();
        this.app = app;
        // Queries exactly this row and throws rather than leaving fields unset; the finally block
        // closes the cursor on both the return and the throw.
        Cursor cursor = MediaDbUtil.queryById(this.app.getContentResolver(), contentUri, PROJECTION, id);
        if (cursor == null) {
            throw new RuntimeException("cannot get cursor for: " + path);
        }
        try {
            if (cursor.moveToNext()) {
                updateWithMap(cursor, COLUMN_INDEX);
                return;
            }
            throw new RuntimeException("cannot find data for: " + path);
        } finally {
            cursor.close();
        }
    }

    public LocalImage(Path path, AppServices app, Cursor cursor, HashMap<String, Integer> map) {
        super(path, nextVersionNumber(), app);
        this.bitmapLoaded = false;
        this.listenerRef = null;
        this.listenerLock = new Object();
        this.app = app;
        // A null map falls back to the class column index, so the cursor must then come from a
        // PROJECTION query.
        if (map == null)
            map = COLUMN_INDEX;

        updateWithMap(cursor, map);
    }

    private void resetCachedType() {
        this.supportedOperations = -1;
    }

    private void logEvent(String tag) {
    }

    private static void adjustProjection(String projection[]) {
    }

    /**
     * Nulls the skipped columns of a fresh copy, then numbers the remaining names in order,
     * skipping nulls, so the indexes match a cursor that holds only the non-null columns. For
     * example, the names at positions 0 to 12 get 0 to 12, the name at 14 gets 13, and the one at
     * 19 gets 18. The shared list must have at least 14 entries for the write at 13.
     */
    public static void initColumnIndex() {
        int count = 0;
        PROJECTION = MediaColumns.projection.clone();

        // Column 13 and all columns from 20 on are not queried for images.
        PROJECTION[13] = null;
        for (int i = 20; i < PROJECTION.length; i++) {
            PROJECTION[i] = null;
        }

        adjustProjection(PROJECTION);
        for (int i = 0; i < PROJECTION.length; i++) {
            if (PROJECTION[i] != null) {
                COLUMN_INDEX.put(PROJECTION[i], count);
                count += 1;
            }
        }
    }

    private String getMimeFilter(boolean includeExt) {
        return null;
    }

    /**
     * Maps a right-angle rotation to the EXIF orientation value as text. Any other degree,
     * including 360 or -90, throws AssertionError, so callers must normalise to the range 0 to 359
     * first.
     */
    private static String orientationToExif(int degree) {
        switch(degree) {
            case 0:
                return String.valueOf(ExifInterface.ORIENTATION_NORMAL);
            case 90:
                return String.valueOf(ExifInterface.ORIENTATION_ROTATE_90);
            case 180:
                return String.valueOf(ExifInterface.ORIENTATION_ROTATE_180);
            case 270:
                return String.valueOf(ExifInterface.ORIENTATION_ROTATE_270);
            default:
                throw new AssertionError((new StringBuilder()).append("invalid: ").append(degree).toString());
        }
    }

    private static String formatGpsCoordinate(double coordinate) {
        int degree = 0;
        int minute = 0;
        int second = 0;
        coordinate = Math.abs(coordinate);
        degree = (int) coordinate;
        coordinate = (coordinate - (float) degree) * 60.0D;
        minute = (int) coordinate;
        coordinate = (coordinate - (double) minute) * 60D * 1000000.0D;
        second = (int) coordinate;
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(degree);
        String s = stringbuffer.toString();
        StringBuffer stringbuffer1 = new StringBuffer();
        stringbuffer1.append(s);
        stringbuffer1.append("/1,");
        stringbuffer1.append(minute);
        stringbuffer1.append("/1,");
        stringbuffer1.append(second);
        stringbuffer1.append("/1000000");
        return stringbuffer1.toString();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getStorageKind() {
        // Returns the constant 2 (KIND_IMAGE). It must not depend on instance fields, because the
        // base constructor calls it to pick the image content URI before this class's fields are
        // set.
        return 2;
    }

    @Override
    public int getRotation() {
        return this.rotation;
    }

    @Override
    public void delete() {
        // The resolver call below is synchronous, so this must not run on the render thread.
        GalleryUtils.assertNotInRenderThread();
        Uri baseUri = contentUri;
        // Deletes by row id. Any exception is logged and turned into StorageFullException when
        // storage is full, otherwise into DatabaseRuntimeException, so callers see only these two.
        try {
            this.app.getContentResolver().delete(baseUri, "_id=?", new String[]{String.valueOf(mediaId)});
            getMimeFilter(true);
        } catch (Exception e) {
            Log.w("LocalImage", "Delete error in localImage");
            if (StorageStateManager.isStorageFullPaths(this.app.getAndroidContext())) {
                throw new StorageFullException("");
            } else {
                throw new DatabaseRuntimeException("");
            }
        }
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        // The base details already carry path, title, taken date, MIME type, location and size;
        // this adds orientation and the EXIF fields.
        details.addDetail(DetailsConstants.INDEX_ORIENTATION, MediaDetails.getOrientation(rotation));
        ExifInterface exif = MediaDetails.extractExifInfo(
                details, filePath);
        long datetimeFromExif = MediaDetails.extractExifDateTime(this.app.getAndroidContext(), exif, dateTaken);
        // A non-negative EXIF date means one was found. The plain datetime entry is then given
        // null, and the stored taken date and the EXIF date are added as two separate entries.
        if (datetimeFromExif >= 0L) {
            details.addDetail(DetailsConstants.INDEX_DATETIME, null);
            details.addDetail(DetailsConstants.INDEX_CURRENT_DATETIME, MediaDetails.getDateAndTime(app.getAndroidContext(), dateTaken));
            details.addDetail(DetailsConstants.INDEX_EXIF_DATETIME, MediaDetails.getDateAndTime(app.getAndroidContext(), datetimeFromExif));

        }
        // Both zero means the store had no dimensions. They are read from the file once and kept
        // in the fields, so later calls skip the file read.
        if (width == 0 && height == 0) {
            ImageSize size = BitmapSizeUtils.getImageSize(context, filePath);
            width = size.width;
            height = size.height;
        }
        // Resolution is added here only for non-JPEG images whose dimensions are both positive.
        if (!"image/jpeg".equalsIgnoreCase(mimeType) && width > 0 && height > 0) {
            details.addDetail(DetailsConstants.INDEX_RESOLUTION, MediaDetails.getResolution(width, height));
        }
        return details;
    }

    @Override
    public Uri getItemUri() {
        Uri.Builder uriBuilder = contentUri.buildUpon();
        return uriBuilder.appendPath(String.valueOf(mediaId)).build();
    }

    @Override
    public MediaObject update() {
        GalleryUtils.assertNotInRenderThread();

        Cursor cursor = MediaDbUtil.queryById(app.getContentResolver(), contentUri, PROJECTION, mediaId);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null when the row is gone or the first row has another id; getParentAlbum in
            // the base class treats null as a removed item.
            if (!cursor.moveToNext() || cursor.getInt(COLUMN_INDEX.get("_id").intValue()) != mediaId) {
                return null;
            }
            updateWithMap(cursor, COLUMN_INDEX);
        } finally {
            cursor.close();
        }
        // The operations mask depends on the MIME type and the file check depends on the path, so
        // both caches are cleared after the fields are refreshed.
        resetCachedType();
        fileExists = null;
        return this;
    }

    @Override
    protected HashMap<String, Integer> getColumnIndex() {
        return COLUMN_INDEX;
    }

    @Override
    public boolean hasFile() {
        // The field is read once into a local, so a concurrent update() that clears it between the
        // check and the return cannot cause a null unboxing.
        Boolean exists = fileExists;
        if (exists == null) {
            // The file checked is the path that getDngPath derives from filePath. A null result
            // counts as missing, and the answer is cached until update().
            String selection = FileOperationUtil.getDngPath(getFilePath());
            exists = selection != null && new File(selection).exists();
            fileExists = exists;
        }
        return exists.booleanValue();
    }

    @Override
    public Bitmap loadBitmap(Activity activity) {
        // The flag is set before decoding, so rotate stops changing the item even if decoding
        // fails.
        this.bitmapLoaded = true;
        return super.loadBitmap(activity);
    }

    @Override
    public void applyOperation(MediaBatch batch) {
        GalleryUtils.assertNotInRenderThread();
        // Adds this row's URI to the batch; a null batch does nothing. If the batch refuses it,
        // the method throws StorageFullException when storage is full, otherwise
        // DatabaseRuntimeException.
        String dataPath = "/" + mediaId;
        if (batch != null && !batch.addDataPath(Uri.withAppendedPath(contentUri, dataPath), getMimeFilter(false))) {
            if (StorageStateManager.isStorageFullPaths(context)) {
                throw new StorageFullException("");
            } else {
                throw new DatabaseRuntimeException("");
            }
        }
    }

    public void setListener(Viewer listener) {
        synchronized (listenerLock) {
            // Replaces any earlier listener; only the newest is kept.
            listenerRef = new WeakReference<Viewer>(listener);
        }
    }

    public Viewer getListener() {
        synchronized (listenerLock) {
            if (listenerRef != null) {
                return listenerRef.get();
            }
            return null;
        }
    }

    @Override
    protected boolean updateFromCursor(Cursor cursor) {
        return updateFromCursorMap(cursor, COLUMN_INDEX);
    }

    @Override
    public Job<Bitmap> requestImage(int type) {
        return new LocalImageRequest(app, mPath, type, filePath, mimeType);
    }

    public boolean isDecodable() {
        // True only when the support state is 100, the value getLoaderType returns for an image
        // whose loader state is available.
        return getSupportState() == 100;
    }

    @Override
    public Job<RegionDecoder> requestLargeImage() {
        // The job builds a region decoder from this item's file path and MIME type.
        return new LocalImageFetcher(filePath, mimeType);
    }

    @Override
    public int getSupportedOperations() {
        // Computed once and cached in supportedOperations. Region-decodable MIME types get 1605
        // instead of 1541, which sets one more flag (64).
        if (supportedOperations != -1) {
            return supportedOperations;
        } else {
            int operations = 1541;

            if (BitmapUtils.isRegionDecodable(mimeType)) {
                operations = 1605;
            }
            supportedOperations = operations;
            return supportedOperations;
        }
    }

    /**
     * Copies every column into the fields. The map must contain each listed name, since a missing
     * key unboxes null and throws NullPointerException. In camera mode the support state comes
     * straight from the camera_mode column; otherwise startLoading requests it asynchronously, and
     * isReady waits for that request.
     */
    protected void updateWithMap(Cursor cursor, HashMap<String, Integer> map) {
        if (cursor == null) {
            return;
        }
        mediaId = cursor.getInt(map.get("_id").intValue());
        title = cursor.getString(map.get("title").intValue());
        mimeType = cursor.getString(map.get("mime_type").intValue());
        latitude = cursor.getDouble(map.get("latitude").intValue());
        longitude = cursor.getDouble(map.get("longitude").intValue());
        dateTaken = cursor.getLong(map.get("datetaken").intValue());
        dateAdded = cursor.getLong(map.get("date_added").intValue());
        dateModified = cursor.getLong(map.get("date_modified").intValue());
        filePath = cursor.getString(map.get("_data").intValue());
        rotation = cursor.getInt(map.get("orientation").intValue());
        bucketId = cursor.getInt(map.get("bucket_id").intValue());
        size = cursor.getLong(map.get("_size").intValue());
        width = cursor.getInt(map.get("width").intValue());
        height = cursor.getInt(map.get("height").intValue());
        mediaKind = cursor.getInt(map.get(MediaColumns.protectedTypeColumn).intValue());
        if (LocalAlbumUtils2.isCameraMode()) {
            supportState = cursor.getInt(map.get("camera_mode").intValue());
        } else {
            startLoading();
        }

        logEvent("Local");
    }

    @Override
    public void rotate(int degrees) {
        GalleryUtils.assertNotInRenderThread();

        // Once a bitmap has been loaded through loadBitmap, rotate returns without any change.
        if (!bitmapLoaded) {
            Uri baseUri = contentUri;
            ContentValues values = new ContentValues();
            // Adds the change to the stored rotation and wraps the result into 0 to 359. For
            // example, 270 + 180 gives 90, and 0 + -90 gives -90, which becomes 270.
            degrees = (rotation + degrees) % 360;
            if (degrees < 0) {
                degrees += 360;
            }

            // For JPEG files the EXIF orientation tag is rewritten too. An IOException is only
            // logged and the database is still updated. Saving rewrites the file, so its length is
            // read again and stored as _size.
            if (filePath != null && "image/jpeg".equalsIgnoreCase(mimeType)) {
                try {
                    ExifInterface exifinterface = new ExifInterface(filePath);
                    // A sum that is not a multiple of 90 throws AssertionError here, before the
                    // database is touched.
                    exifinterface.setAttribute("Orientation", orientationToExif(degrees));
                    exifinterface.saveAttributes();
                } catch (IOException e) {
                    Log.w("LocalImage", (new StringBuilder()).append("cannot set exif data: ").append(filePath).toString());

                }
                size = (new File(filePath)).length();
                values.put("_size", Long.valueOf(size));
            }
            values.put("orientation", Integer.valueOf(degrees));
            // Failures are printed and rethrown as StorageFullException when storage is full,
            // otherwise DatabaseRuntimeException. The in-memory rotation field is not changed
            // here, so a reload is needed to see the new value.
            try {
                this.app.getContentResolver().update(baseUri, values, "_id=?", new String[]{String.valueOf(mediaId)});
            } catch (Exception e) {
                e.printStackTrace();
                if (StorageStateManager.isStorageFullPaths(this.app.getAndroidContext())) {
                    throw new StorageFullException("");
                } else {
                    throw new DatabaseRuntimeException("");
                }
            }
        }
    }

    @Override
    protected boolean updateFromCursorMap(Cursor cursor, HashMap<String, Integer> map) {
        // Works like updateWithMap, but each field passes through a ChangeTracker, so the result
        // tells whether any column differed; refreshFromCursor uses it to bump the data version. A
        // null or empty map falls back to COLUMN_INDEX, and a null cursor returns false.
        if (cursor == null) {
            return false;
        }
        if (map == null || map.isEmpty()) {
            map = COLUMN_INDEX;
        }
        ChangeTracker changetracker = new ChangeTracker();
        mediaId = changetracker.update(mediaId, cursor.getInt(map.get("_id").intValue()));
        title = changetracker.update(title, cursor.getString(map.get("title").intValue()));
        mimeType = changetracker.update(mimeType, cursor.getString(map.get("mime_type").intValue()));
        latitude = changetracker.update(
                latitude, cursor.getDouble(map.get("latitude").intValue()));
        longitude = changetracker.update(longitude, cursor.getDouble(map.get("longitude").intValue()));
        dateTaken = changetracker.update(dateTaken, cursor.getLong(map.get("datetaken").intValue()));
        dateAdded = changetracker.update(dateAdded, cursor.getLong(map.get("date_added").intValue()));
        dateModified = changetracker.update(dateModified, cursor.getLong(map.get("date_modified").intValue()));
        filePath = changetracker.update(filePath, cursor.getString(map.get("_data").intValue()));
        rotation = changetracker.update(rotation, cursor.getInt(map.get("orientation").intValue()));
        bucketId = changetracker.update(bucketId, cursor.getInt(map.get("bucket_id").intValue()));
        size = changetracker.update(size, cursor.getLong(map.get("_size").intValue()));
        width = changetracker.update(width, cursor.getInt(map.get("width").intValue()));
        height = changetracker.update(height, cursor.getInt(map.get("height").intValue()));
        mediaKind = changetracker.update(mediaKind, cursor.getInt(map.get(MediaColumns.protectedTypeColumn).intValue()));
        if (LocalAlbumUtils2.isCameraMode()) {
            supportState = changetracker.update(supportState, cursor.getInt(map.get("camera_mode").intValue()));
        } else {
            // Outside camera mode, changed data restarts the asynchronous load. Unchanged data
            // takes its support state from the current loader through getLoaderType.
            if (changetracker.hasChanged()) {
                startLoading();
            } else {
                supportState = changetracker.update(supportState, getLoaderType());
            }
        }
        logEvent("Local - load");
        // Cleared on every refresh so the operations mask is recomputed from the possibly new MIME
        // type.
        resetCachedType();
        return changetracker.hasChanged();
    }
}
