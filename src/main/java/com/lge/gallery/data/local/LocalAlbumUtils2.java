/*
 * Static helpers for local album queries. getBucketName looks up one bucket's display name in the
 * media store files table, hiding locked rows when the lock column exists. isLockEnabled and
 * isCameraMode each work out their flag once and cache it in a static Boolean. The static
 * initializer presets the camera-mode flag for a fixed set of device names.
 */
package com.lge.gallery.data.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.GalleryUtils;

public class LocalAlbumUtils2 {
    private static final String TAG = "LocalAlbumUtils";

    public static final String LOCAL_ALL_PATH = "/local/all/";

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String[] BUCKET_PROJECTION = {
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME };

    public static String getBucketName(ContentResolver resolver, int bucketId) {
        return getBucketName(resolver,bucketId,null);
    }

    public static String getBucketName(ContentResolver resolver, int bucketId,Path path) {
        // The lock condition is appended after the bucket condition, so it starts with and.
        String lockFilter = isLockEnabled() ? " and is_lock = 0" : "";
        Uri uri = FILES_URI.buildUpon()
                .appendQueryParameter("limit", "1").build();
        String bucketName = "";
        Cursor cursor_omt = null;
        try {
           cursor_omt = resolver.query(
                    uri, BUCKET_PROJECTION,
                    MediaStore.Files.FileColumns.BUCKET_ID + " = ?" + lockFilter,
                    new String[]{String.valueOf(bucketId)}, null);
           // A null cursor returns an empty string, as do no matching row and any exception.
           if(cursor_omt == null) {
               Log.w("LocalAlbumUtils", "query fail: " + uri);
               return "";
           }
           // Only the first row is read; a null or empty name is logged but still returned.
           if(cursor_omt.moveToNext()) {
               bucketName = cursor_omt.getString(0);
               if(bucketName == null || bucketName.length() <= 0) {
                   Log.w("LocalAlbumUtils", "getBucketName: invalid bucketName , Name : " + bucketName);
               }
           }
       } catch(Exception e) {
           // Any query failure is logged, and the empty default is returned.
           Log.e(TAG, "Database query failed for any exception.");
       } finally {
           if(cursor_omt != null) {
               cursor_omt.close();
           }
       }
        return bucketName;
   }

    private static Boolean sLockEnabled = null;

    public static boolean isLockEnabled() {
        // Worked out on the first call and then cached; a null result counts as false.
        if (sLockEnabled == null) {
            sLockEnabled = GalleryUtils.isLockColumnExist();
        }
        return sLockEnabled == null ? false : sLockEnabled.booleanValue();
    }

    private static Boolean sCameraMode = null;

    static {
        // Runs when the class loads: for the listed device names the camera-mode flag is fixed to
        // false, so isCameraMode never reads the feature flag on those devices.
        Log.d(TAG,"Build.DEVICE:"+Build.DEVICE);
        if( Build.DEVICE.equals("p1") || Build.DEVICE.equals("g3") ||
                Build.DEVICE.equals("tiger6") ||  Build.DEVICE.equals("tigers") || Build.DEVICE.equals("liger") ||
                Build.DEVICE.startsWith("mm1v")|| Build.DEVICE.equals("pplus")){
            sCameraMode = false; //these models are always false
        }
    }

    public static boolean isCameraMode() {
        // On other devices, the camera_mode feature flag is read on the first call and cached;
        // null counts as false.
        if (sCameraMode == null) {
            sCameraMode = GalleryUtils.getFeatureFlag("camera_mode");
        }

        return sCameraMode == null ? false : sCameraMode.booleanValue();
    }

}
