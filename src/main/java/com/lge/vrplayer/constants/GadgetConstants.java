/*
 * Shared constants for the gadgets: the after-play mode values that AfterPlay keeps in
 * preferences, favorite flags, column and key names, and the base content URI for locked videos.
 */
package com.lge.vrplayer.constants;

public  class GadgetConstants {



    /**
     * Default after-play mode when nothing is stored; AfterPlay turns it into event 3001.
     */
    public static final int AP_GOBACK = 0;
    public static final int AP_REPEAT = 1;

    public static final int FAVORITE_OFF = 0;
    public static final int FAVORITE_ON = 1;

    public static final String IS_FAVORITE = "is_favorite";
    public final static String INDEX_KEY = "index_key";
    public final static String DATE_PLAYED = "date_played";

    public final static String LOCKLOCAL_VIDEO_URI_STRING = "content://media/external/video/locked";
    public final static String CAMERA_MODE = "camera_mode";
}
