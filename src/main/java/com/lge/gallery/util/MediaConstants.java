/*
 * Shared constants for local album paths and for the MediaStore columns used in bucket queries.
 */
package com.lge.gallery.util;

import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;

public class MediaConstants {
    /**
     * Sentinel for a path that carries no bucket id.
     */
    public static final int BUCKET_ID_IS_NOT_USED = -1;

    public static final String PATH_PREFIX_QTHEATER = "qtheater";
    public static final String FAVORITE_ALBUM_PATH = "/local/favorite";
    public static final String SECURE_ALBUM_PATH = "/local/secure";
    public static final String RECENT_FILES_ALBUM_PATH = "/local/recent";

    /**
     * Timeline album paths at year, month and day granularity.
     */
    public static final String TIMESTAMP_YEAR_ALBUM_PATH = "/local/time/year/all";
    public static final String TIMESTAMP_MONTH_ALBUM_PATH = "/local/time/month/all";
    public static final String TIMESTAMP_DAY_ALBUM_PATH = "/local/time/day/all";

    public static final String RECENT_VR_FILES_ALBUM_PATH = "/local/recent/vr";
    public static final String VR_FILES_ALBUM_PATH = "/local/vr";
    public static final String ALLFILES_ALBUM_PATH = "/local/allfiles";
    /**
     * Like PATH_PREFIX_QTHEATER, this is a bare segment without a leading slash, unlike the full
     * album paths.
     */
    public static final String OTG_ALBUM_PATH = "otg";
    public static final String QTHEATER_ALL_BUCKET_PATH = "/qtheater/all/1";

    /**
     * Projections that select only the bucket id and display name columns, for images and videos
     * respectively.
     */
    public static final String BUCKET_PROJECTION_IMAGES[] = new String[]
            {Images.Media.BUCKET_ID, Images.Media.BUCKET_DISPLAY_NAME};
    public static final String BUCKET_PROJECTION_VIDEOS[] = new String[]
            {Video.Media.BUCKET_ID, Video.Media.BUCKET_DISPLAY_NAME};
}
