/*
 * Media kinds as separate bit flags, so MEDIA_TYPE_ALL is image | video = 6 and a kind can be
 * tested with a mask.
 */
package com.lge.gallery.data.core;

public class MediaType {
    public static final int MEDIA_TYPE_UNKNOWN = 1;
    public static final int MEDIA_TYPE_IMAGE = 2;
    public static final int MEDIA_TYPE_VIDEO = 4;
    public static final int MEDIA_TYPE_ALL = MEDIA_TYPE_IMAGE | MEDIA_TYPE_VIDEO;

    public static final String KEY_MEDIA_TYPES = "mediaTypes";
}
