/*
 * Holds gallery feature switches: fixed constants plus five switches whose values come from
 * setters. Feature's derived fields copy the private static values once, when Feature is first
 * initialized. The setters must therefore run before any of those five fields is first read; later
 * calls change only the private fields.
 */
package com.lge.gallery.sys;

public class Config {
    public static class Feature {
        public static final boolean FEATURE_FAVORITES = false; 
        public static final boolean FEATURE_LOCAL_SHOW_HIDE = false;
        public static final boolean DNG_FORMAT = false;
        public static final boolean FOCUS_LATEST_IMAGE = false;
        
        /**
         * These are not compile-time constants, so reading one initializes Feature and fixes all
         * five values at that moment.
         */
        public static final boolean USE_BURSTSHOT = sUseBurstshot;
        public static final boolean PROTECTION_TYPE_IN_MEDIADB = sUseProtectionType;
        public static final boolean REORDER_CAMERA = sUseCameraAlbumReOrder;
        
        public static final boolean HD_SCREENNAIL_SIZE = sHdScreenNailSize;
        
        public static final boolean ATTACH_VR_ALBUM = sAttachVrAlbum;
    }
    
    private static boolean sUseBurstshot = false;
    private static boolean sUseCameraAlbumReOrder = false;
    private static boolean sUseProtectionType = false;
    private static boolean sHdScreenNailSize = false;
    private static boolean sAttachVrAlbum = false;
    
    public static void setFeatureUseBurstshot(boolean value) {
        sUseBurstshot = value;
    }
    
    public static void setFeatureUseCameraAlbum(boolean value) {
        sUseCameraAlbumReOrder = value;
    }

    public static void setFeatureUseProtectionType(boolean value) {
        sUseProtectionType = value;
    }
    
    public static void setFeatureHdScreenNailSize(boolean value) {
        sHdScreenNailSize = value;
    }
    
    public static void setFeatureAttachVrAlbum(boolean value) {
        sAttachVrAlbum = value;
    }

    public static final int TIME_ASCEND = 0;
    public static final int TIME_DESCEND = 1;
    /**
     * The default sort order is by time, newest first.
     */
    public static final int DEFAULT_ORDER = Config.TIME_DESCEND;
}
