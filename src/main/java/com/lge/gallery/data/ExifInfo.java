/*
 * Holds a fixed list of EXIF tag names, including GPS position, time and altitude tags and their
 * matching reference tags, for callers to iterate over.
 */
package com.lge.gallery.data;

public class ExifInfo {
    public static final String[] EXIF_TAGS = new String[] {
            "DateTime",
            "Make",
            "Model",
            "Flash",
            "GPSLatitude",
            "GPSLongitude",
            "GPSLatitudeRef",
            "GPSLongitudeRef",
            "GPSAltitude",
            "GPSAltitudeRef",
            "GPSTimeStamp",
            "GPSDateStamp",
            "WhiteBalance",
            "FocalLength",
            "GPSProcessingMethod"
        };
}
