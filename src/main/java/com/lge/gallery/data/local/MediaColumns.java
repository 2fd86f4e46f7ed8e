/*
 * Defines the projection used to query media rows, a fixed position constant for each slot, and
 * the column names behind those slots. It also builds columnIndexMap, which maps each column name
 * to its position in the projection after unsupported slots are dropped. At class load, and
 * whenever buildColumnIndex is called again, the camera-mode slot and both burst slots are set or
 * nulled from feature checks, and then the map is rebuilt. The Index constants refer to the full
 * array, while map values shift past nulled slots, so the two agree only up to the first nulled
 * slot.
 */
package com.lge.gallery.data.local;

import android.annotation.TargetApi;
import android.os.Build;
import android.provider.MediaStore;

import com.lge.gallery.sys.Config;

import java.util.HashMap;

public class MediaColumns {
    public static final int protectedTypeIndex = 12;
    public static final int mediaTypeIndex = 13;
    public static final int oneValue = 1;
    public static final int cameraModeIndex = 14;
    public static final int cameraModeIndexCopy = 14;
    public static final int orientationIndex = 15;
    public static final int widthIndex = 16;
    public static final int heightIndex = 17;
    public static final int burstIdIndex = 18;
    public static final int burstCountIndex = 19;
    public static final int burstCountIndexCopy = 19;
    public static final int resolutionIndex = 20;
    public static final int durationIndex = 21;
    public static final int durationIndexCopy = 21;
    public static final String mediaTypeColumn = "media_type";
    public static final String cameraModeColumn = "camera_mode";
    public static final String orientationColumn = "orientation";
    public static final String widthColumn = "width";
    public static final String heightColumn = "height";
    public static final String burstIdColumn = "burst_id";
    /**
     * An aggregate SQL expression rather than a stored column; its text is also the map key.
     */
    public static final String burstCountColumn = "count(burst_id)";
    public static final String durationColumn = "duration";
    private static final String protectedTypeName = "protected_type";
    /**
     * With the protection feature off, this is the literal "0", so slot 12, like slot 11, holds
     * the name "0". The map then holds "0" once, with the later value 12.
     */
    public static final String protectedTypeColumn = Config.Feature.PROTECTION_TYPE_IN_MEDIADB
                                                          ? "protected_type"
                                                          : "0";
    public static final String resolutionColumn = "resolution";
    public static final String mimeTypeColumn = MediaStore.Files.FileColumns.MIME_TYPE;
    public static final String latitudeColumn = MediaStore.Images.ImageColumns.LATITUDE;
    public static final String longitudeColumn = MediaStore.Images.ImageColumns.LONGITUDE;
    public static final String dataColumn = MediaStore.Files.FileColumns.DATA;
    public static final String zeroColumn = "0";
    public static final String sizeColumn = MediaStore.Files.FileColumns.SIZE;
    public static final String burstIdKey = "burst_id";
    public static final String idColumn = MediaStore.Files.FileColumns._ID;
    public static final String titleColumn = MediaStore.Files.FileColumns.TITLE;
    public static final String dateTakenColumn = MediaStore.Images.ImageColumns.DATE_TAKEN;
    public static final String dateAddedColumn = MediaStore.Files.FileColumns.DATE_ADDED;
    public static final String dateModifiedColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
    public static final String bucketIdColumn = MediaStore.Images.ImageColumns.BUCKET_ID;
    public static final int idIndex = 0;
    public static final int titleIndex = 1;
    public static final int mimeTypeIndex = 2;
    public static final int latitudeIndex = 3;
    public static final int longitudeIndex = 4;
    public static final int dateTakenIndex = 5;
    public static final int dateAddedIndex = 6;
    public static final int dateModifiedIndex = 7;
    public static final int dataIndex = 8;
    public static final int bucketIdIndex = 9;
    public static final int sizeIndex = 10;
    public static final int zeroIndex = 11;
    /**
     * Slots 14, 18 and 19 are overwritten in place by buildColumnIndex. The array is public and
     * shared, so every holder of it sees those changes.
     */
    public static final String[] projection = { /* Index: */
        MediaStore.Files.FileColumns._ID,          // 0
        MediaStore.Files.FileColumns.TITLE,        // 1
        MediaStore.Files.FileColumns.MIME_TYPE,    // 2
        MediaStore.Images.ImageColumns.LATITUDE,   // 3
        MediaStore.Images.ImageColumns.LONGITUDE,  // 4
        MediaStore.Images.ImageColumns.DATE_TAKEN, // 5
        MediaStore.Files.FileColumns.DATE_ADDED,   // 6
        MediaStore.Files.FileColumns.DATE_MODIFIED,// 7
        MediaStore.Files.FileColumns.DATA,         // 8
        MediaStore.Images.ImageColumns.BUCKET_ID,  // 9
        MediaStore.Files.FileColumns.SIZE,         // 10
        "0",                                       // 11
        protectedTypeColumn,                       // 12
        mediaTypeColumn,                           // 13
        cameraModeColumn,                          // 14
        orientationColumn,                         // 15
        widthColumn,                               // 16
        heightColumn,                              // 17
        burstIdColumn,                             // 18
        burstCountColumn,                          // 19
        resolutionColumn,                          // 20
        durationColumn                             // 21
    };


    public static final HashMap<String, Integer> columnIndexMap
            = new HashMap<String, Integer>();

    static
    {
        buildColumnIndex();
    }

    /**
     * The two updates must run before the loop, which reads the nulls they write. Clearing the map
     * first drops entries from an earlier build.
     */
    public static void buildColumnIndex()
    {
        updateCameraModeColumn();
        updateBurstColumns();
        columnIndexMap.clear();

        // Unsupported columns are null and get no index
        int i = 0;
        int index = 0;
        // Example with camera mode and burst both off: slots 0-13 map to themselves and slots 14,
        // 18 and 19 are skipped. Orientation then maps to 14, resolution to 17 and duration (slot
        // 21) to 18.
        while (i < projection.length)
        {
            if (null != projection[i])
            {
                columnIndexMap.put(projection[i], index);
                index++;
            }
            ++i;
        }
    }

    /**
     * Writes the column name back when the feature is supported, so a later rebuild can restore a
     * slot that an earlier one nulled.
     */
    private static void updateCameraModeColumn() {
        boolean cameraModeSupported = LocalAlbumUtils2.isCameraMode();
        if (!cameraModeSupported) {
            projection[cameraModeIndex] = null;
        } else {
            projection[cameraModeIndex] = cameraModeColumn;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void updateBurstColumns() {
        // The burst id slot and its count slot are switched together from the one feature flag.
        boolean isFeatureSupported = Config.Feature.USE_BURSTSHOT;

        if (!isFeatureSupported) {
            projection[burstIdIndex] = null;
            projection[burstCountIndex] = null;
        } else {
            projection[burstIdIndex] = burstIdColumn;
            projection[burstCountIndex] = burstCountColumn;
        }
    }
}
