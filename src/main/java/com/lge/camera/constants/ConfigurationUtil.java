/*
 * Holds shared static tables of supported size items as string arrays, each in a full and a half
 * variant for camera preview, on-screen preview, picture, video and video preview sizes, plus
 * sphere default picture and video sizes. The arrays are public and mutable, and start as null, so
 * any reader must check for null before use.
 */
package com.lge.camera.constants;

public class ConfigurationUtil {

    /**
     * A public String constant, so comparisons against it should use equals rather than reference
     * equality.
     */
    public static final String CAM_CFG_NOT_FOUND = "not found";

    public static String[] sCAMERA_PREVIEWSIZE_FULL_SUPPORTED_ITEMS;
    public static String[] sCAMERA_PREVIEWSIZE_HALF_SUPPORTED_ITEMS;
    
    public static String[] sCAMERA_PREVIEWSIZEONSCREEN_FULL_SUPPORTED_ITEMS;
    public static String[] sCAMERA_PREVIEWSIZEONSCREEN_HALF_SUPPORTED_ITEMS;
    
    public static String[] sCAMERA_PICTURESIZE_FULL_SUPPORTED_ITEMS;
    public static String[] sCAMERA_PICTURESIZE_HALF_SUPPORTED_ITEMS;

    public static String[] sVIDEO_SIZE_FULL_SUPPORTED_ITEMS;
    public static String[] sVIDEO_SIZE_HALF_SUPPORTED_ITEMS;
    
    public static String[] sVIDEO_PREVIEWSIZE_FULL_SUPPORTED_ITEMS;
    public static String[] sVIDEO_PREVIEWSIZE_HALF_SUPPORTED_ITEMS;
    
    public static String[] sVIDEO_PREVIEWSIZEONSCREEN_FULL_SUPPORTED_ITEMS;
    public static String[] sVIDEO_PREVIEWSIZEONSCREEN_HALF_SUPPORTED_ITEMS;
    
    // Spherical Camera
    public static String[] sCAMERA_PICTURESIZE_FULL_SPHERE_DEFAULT_ITEMS;
    public static String[] sCAMERA_PICTURESIZE_HALF_SPHERE_DEFAULT_ITEMS;

    public static String[] sVIDEO_SIZE_FULL_SPHERE_DEFAULT_ITEMS;
    public static String[] sVIDEO_SIZE_HALF_SPHERE_DEFAULT_ITEMS;
   
    /**
     * Abstract class with one abstract method, so callers implement it as an anonymous subclass
     * that receives one string value per call.
     */
    abstract public static class ItemRunnable {
        public abstract void run(String val);
    }
}
