/*
 * Identifies camera album buckets on internal and external storage and maps them to localized
 * display names. updateBucketIds builds every list and map from the storage paths, once in the
 * constructor of the lazily created singleton and again whenever a caller invokes it. The query
 * methods only read the collections that the latest update installed. There are two ordered front
 * lists: one is used when camera shots are saved to internal storage and the other when they are
 * saved to the SD card.
 */
package com.lge.gallery.util;

import android.content.Context;

import com.lge.gallery.common.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalBucketData {

    private static LocalBucketData sInstance;

    private ArrayList<Integer> mCameraBucketId = new ArrayList<>();
    private ArrayList<Integer> mFrontBucketIdForInternal = new ArrayList<>();
    private ArrayList<Integer> mFrontBucketIdForSdcard = new ArrayList<>();
    /**
     * Maps a bucket id to the string resource id of its localized album title.
     */
    private HashMap<Integer, Integer> mLocalizedBucketMap = new HashMap<>();

    private LocalBucketData(Context context) {
        updateBucketIds(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context is used
     * only for that first build.
     */
    public static synchronized LocalBucketData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalBucketData(context);
        }
        return sInstance;
    }

    public void updateBucketIds(Context context) {
        ArrayList<Integer> frontBucketId = new ArrayList<>();
        ArrayList<Integer> cameraBucketId = new ArrayList<>();
        ArrayList<Integer> frontBucketIdForInternal = new ArrayList<>();
        HashMap<Integer, Integer> localizedBucketMap = new HashMap<>();

        // Either path may be null when that storage is absent, and every loop below skips null
        // paths. Paths are joined to "DCIM/" without adding a separator.
        final String storagePathInternal = StorageStateManager.getStoragePath(context, false);
        final String storagePathExternal = StorageStateManager.getStoragePath(context, true);

        // Camera
        final String[] storagePaths = new String[]{ storagePathInternal, storagePathExternal };
        String cameraPath = getCameraAlbumName(context, false);

        for (String storagePath : storagePaths) {
            if (storagePath != null) {
                int bucketId = GalleryUtils.getBucketId(storagePath + "DCIM/" + cameraPath);
                frontBucketId.add(bucketId);
                localizedBucketMap.put(bucketId, R.string.sp_camera_NORMAL);
            }
        }

        // The folder name returned with old set also joins the front and camera lists, but it maps
        // to a different title resource.
        cameraPath = getCameraAlbumName(context, true);
        if (cameraPath != null) {
            for (String storagePath : storagePaths) {
                if (storagePath != null) {
                    int bucketId = GalleryUtils.getBucketId(storagePath + "DCIM/" + cameraPath);
                    frontBucketId.add(bucketId);
                    localizedBucketMap.put(bucketId, R.string.sp_camera_old_NORMAL);
                }
            }
        }

        // With both storages present, the order here is [internal Camera, external Camera,
        // internal old, external old]. The internal list and the camera set copy this order before
        // the SD card reordering below.
        frontBucketIdForInternal.addAll(frontBucketId);
        cameraBucketId.addAll(frontBucketId);

        if (storagePathExternal != null) { // Front bucketId for Sdcard: SD card camera bucket goes first
            String cameraPathExternal = getCameraAlbumName(context, false);
            int frontBucketIdSdcard = GalleryUtils.getBucketId(storagePathExternal + "DCIM/" + cameraPathExternal);
            // Removing the external camera id and reinserting it at index 0 gives the SD card list
            // [external Camera, internal Camera, internal old, external old].
            frontBucketId.remove(Integer.valueOf(frontBucketIdSdcard));
            frontBucketId.add(0, frontBucketIdSdcard);
        }

        // The locals are assigned only at the end, so each field is replaced as a whole instead of
        // being edited in place.
        mCameraBucketId = cameraBucketId;
        mFrontBucketIdForInternal = frontBucketIdForInternal;
        mFrontBucketIdForSdcard = frontBucketId;
        mLocalizedBucketMap = localizedBucketMap;
    }

    public ArrayList<Integer> getFrontBucketId(boolean isSaveCameraInSdcard) {
        // Returns the stored list itself, not a copy.
        return isSaveCameraInSdcard ? mFrontBucketIdForSdcard : mFrontBucketIdForInternal;
    }

    public String getLocalizedBucketName(Context context, int bucketId, String bucketName) {
        String name = bucketName;

        // Buckets without a mapping keep the caller's name.
        Integer resId = mLocalizedBucketMap.get(bucketId);
        if (resId != null) {
            String resName = context.getResources().getString(resId);
            if (resName != null) {
                name = resName;
            }
        }
        return name;
    }

    public boolean isCameraAlbum(int bucketId) {
        return mCameraBucketId.contains(bucketId);
    }

    public static String getCameraAlbumName(Context context, boolean old) {
        String name = "Camera";
        if (old) {
            name = "100LGDSC";
        }
        return name;
    }
}
