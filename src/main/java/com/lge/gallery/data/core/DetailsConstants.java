/*
 * Integer keys for media detail fields, with the localized label shown for each. Keys 1–18 are
 * general fields, 100–108 are camera EXIF fields, 200 is the path and Integer.MAX_VALUE means no
 * information. MediaDetails stores its values in a TreeMap keyed by these numbers, so the numbers
 * also set the display order. General fields come first, then camera fields, then the path, and
 * the no-information entry comes last.
 */
package com.lge.gallery.data.core;

import android.content.Context;

import com.lge.gallery.common.R;

public class DetailsConstants {

    public static final int INDEX_TITLE = 1;
    public static final int INDEX_DESCRIPTION = 2;
    public static final int INDEX_DATETIME = 3;
    public static final int INDEX_CURRENT_DATETIME = 4;
    public static final int INDEX_EXIF_DATETIME = 5;
    public static final int INDEX_MIMETYPE = 6;
    public static final int INDEX_LOCATION = 7;
    public static final int INDEX_WIDTH = 8;
    public static final int INDEX_HEIGHT = 9;
    public static final int INDEX_DURATION = 10;
    public static final int INDEX_BURST_COUNT = 11;
    public static final int INDEX_CONTINUOUS_COUNT = 12;
    public static final int INDEX_RESOLUTION = 13;
    public static final int INDEX_ORIENTATION = 14;
    public static final int INDEX_SIZE = 15;
    public static final int INDEX_ITEM_COUNT = 16;
    public static final int INDEX_FOLDER_SIZE = 17;
    public static final int INDEX_FOLDER_PATH = 18;

    public static final int INDEX_MAKE = 100;
    public static final int INDEX_MODEL = 101;
    public static final int INDEX_FLASH = 102;
    public static final int INDEX_FOCAL_LENGTH = 103;
    public static final int INDEX_WHITE_BALANCE = 104;
    public static final int INDEX_APERTURE = 105;
    public static final int INDEX_SHUTTER_SPEED = 106;
    public static final int INDEX_EXPOSURE_TIME = 107;
    public static final int INDEX_ISO = 108;

    public static final int INDEX_PATH = 200;

    /**
     * Integer.MAX_VALUE makes this entry sort after every other key in MediaDetails.
     */
    public static final int INDEX_NO_INFORMATION = Integer.MAX_VALUE;

    /**
     * Burst count (11), continuous count (12), item count (16) and shutter speed (106) have no
     * case here. For example, 106 yields "Unknown key106".
     */
    public static String getDetailsName(Context context, int type) {
        switch (type) {
          case INDEX_TITLE : return context.getString(R.string.title);
          case INDEX_DESCRIPTION : return context.getString(R.string.description);
          case INDEX_DATETIME : return context.getString(R.string.sp_date_SHORT);
          case INDEX_CURRENT_DATETIME : return context.getString(R.string.sp_current_date_SHORT);
          case INDEX_EXIF_DATETIME : return context.getString(R.string.sp_original_date_SHORT);
          case INDEX_LOCATION : return context.getString(R.string.location);
          case INDEX_MIMETYPE : return context.getString(R.string.sp_type_detail_title_SHORT);
          case INDEX_WIDTH : return context.getString(R.string.width);
          case INDEX_HEIGHT : return context.getString(R.string.height);
          case INDEX_ORIENTATION : return context.getString(R.string.orientation);
          case INDEX_DURATION : return context.getString(R.string.duration);
          case INDEX_RESOLUTION : return context.getString(R.string.sp_resolution_NORMAL);
          case INDEX_SIZE : return context.getString(R.string.sp_size_detail_title_SHORT);
          case INDEX_MAKE : return context.getString(R.string.maker);
          case INDEX_MODEL : return context.getString(R.string.sp_model_detail_title_SHORT);
          case INDEX_FLASH : return context.getString(R.string.flash);
          case INDEX_FOCAL_LENGTH : return context.getString(R.string.focal_length);
          case INDEX_WHITE_BALANCE : return context.getString(R.string.white_balance);
          case INDEX_APERTURE : return context.getString(R.string.aperture);
          case INDEX_EXPOSURE_TIME : return context.getString(R.string.exposure_time);
          case INDEX_ISO : return context.getString(R.string.iso);
          case INDEX_PATH : return context.getString(R.string.sp_path_detail_title_SHORT);
          case INDEX_FOLDER_SIZE : return context.getString(R.string.sp_size_SHORT);
          case INDEX_FOLDER_PATH : return context.getString(R.string.path);
          case INDEX_NO_INFORMATION : return context.getString(R.string.no_data);
        }
        // The fallback text is not a string resource, so it is not localized.
        return "Unknown key" + type;
    }
}
