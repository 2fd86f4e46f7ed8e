/*
 * Lists 15 standard EXIF tag names, from capture time and camera make and model to GPS position,
 * white balance and focal length.
 */
package com.lge.gallery.data;

public class ExifTags {
    public static final String[] EXIF_TAG_NAMES = new String[]{"DateTime", "Make", "Model", "Flash", "GPSLatitude", "GPSLongitude", "GPSLatitudeRef", "GPSLongitudeRef", "GPSAltitude", "GPSAltitudeRef", "GPSTimeStamp", "GPSDateStamp", "WhiteBalance", "FocalLength", "GPSProcessingMethod"};
}
