/*
 * Shared constants for bucket lookups: path strings for the virtual album sets, a -1 marker for an
 * invalid id, and column-name arrays for bucket queries.
 */
package com.lge.gallery.util;

public class BucketPaths {
	
	public static final int INVALID_ID = -1;
	public static final String PATH_ALL_FILES = "/local/allfiles";
	public static final String PATH_RECENT = "/local/recent";
	/**
	 * This path starts with PATH_RECENT, so a prefix test against PATH_RECENT also matches it.
	 */
	public static final String PATH_RECENT_VR = "/local/recent/vr";
	public static final String PATH_VR = "/local/vr";
	public static final String PATH_FAVORITE = "/local/favorite";
	public static final String OTG_TYPE = "otg";
	public static final String PATH_QTHEATER_ALL = "/qtheater/all/1";
	public static final String QTHEATER_TAG = "qtheater";
	public static final String PATH_TIME_YEAR = "/local/time/year/all";
	public static final String PATH_TIME_MONTH = "/local/time/month/all";
	public static final String PATH_TIME_DAY = "/local/time/day/all";
	public static final String PATH_SECURE = "/local/secure";
	/**
	 * The id column comes first and the display name second, so index 0 holds the id and index 1
	 * holds the name.
	 */
	public static final String[] BUCKET_PROJECTION = { "bucket_id",
			"bucket_display_name" };
	public static final String[] BUCKET_PROJECTION_ALT = { "bucket_id",
			"bucket_display_name" };

}
