/*
 * Holds one item's detail values keyed by DetailsConstants numbers, along with optional unit
 * resource ids per key. Iteration runs in ascending key order. Static helpers fill an instance
 * from a file's EXIF attributes, derive a capture time that differs from a known one, and format
 * dates, resolutions and orientation. extractExifInfo returns the ExifInterface it opened, which a
 * caller can hand to extractExifDateTime. FlashState splits the EXIF flash value into its bit
 * fields.
 */
package com.lge.gallery.data.core;

import static com.lge.gallery.data.core.DetailsConstants.INDEX_APERTURE;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_EXPOSURE_TIME;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_FLASH;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_FOCAL_LENGTH;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_HEIGHT;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_ISO;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_MAKE;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_MODEL;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_RESOLUTION;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_WHITE_BALANCE;
import static com.lge.gallery.data.core.DetailsConstants.INDEX_WIDTH;

import android.content.Context;
import android.media.ExifInterface;
import android.util.Log;

import com.lge.gallery.common.R;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class MediaDetails implements Iterable<Map.Entry<Integer, Object>> {

    private static final String TAG = "MediaDetails";

    private static final long FIVE_MINUTE_IN_MS = 5 * 60 * 1000;

    /**
     * TreeMap keeps entries in ascending key order; adding an existing key replaces its value.
     */
    private TreeMap<Integer, Object> mDetails = new TreeMap<Integer, Object>();
    /**
     * Units are kept apart from values, so a unit may exist for a key that has no detail.
     */
    private HashMap<Integer, Integer> mUnits = new HashMap<Integer, Integer>();

    public void addDetail(int key, Object value) {
        mDetails.put(key, value);
    }

    public Object getDetail(int key) {
        return mDetails.get(key);
    }

    public int size() {
        return mDetails.size();
    }

    @Override
    public Iterator<Map.Entry<Integer, Object>> iterator() {
        return mDetails.entrySet().iterator();
    }

    public void setUnit(int key, int unit) {
        mUnits.put(key, unit);
    }

    public boolean hasUnit(int key) {
        return mUnits.containsKey(key);
    }

    /**
     * Unboxes the stored Integer, so a key with no unit throws NullPointerException; call hasUnit
     * first.
     */
    public int getUnit(int key) {
        return mUnits.get(key);
    }

    /**
     * Width is never stored alone: it is read while handling height, and the pair becomes
     * INDEX_RESOLUTION rather than width and height entries. A flash value is parsed into
     * FlashState, where non-numeric text throws NumberFormatException, which IOException handlers
     * do not catch. Every other key stores the raw attribute string.
     */
    private static void setExifData(MediaDetails details, ExifInterface exif, String tag, int key) {
        String value;
        if (key == INDEX_WIDTH)
            return;

        if ((value = exif.getAttribute(tag)) != null) {
            if (key == INDEX_FLASH) {
                FlashState state = new FlashState(Integer.valueOf(value));
                details.addDetail(key, state);
            } else if (key == INDEX_HEIGHT) {
                String stringWidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
                // Width "4000" and height "3000" add "4000x3000". If either value is absent or
                // "0", no resolution is added. If either is not an integer, getResolution returns
                // null and null is stored.
                if (stringWidth != null && !stringWidth.equals("0") && !value.equals("0")) {
                    details.addDetail(INDEX_RESOLUTION, getResolution(stringWidth, value));
                }
            } else {
                details.addDetail(key, value);
            }
        }
    }

    /**
     * Returns null without touching details when the path is null, or when opening the EXIF reader
     * throws IOException. Otherwise it returns the reader after adding whichever values the file
     * has.
     */
    public static ExifInterface extractExifInfo(MediaDetails details, String filePath) {
        ExifInterface exif = null;

        if (filePath == null) {
            Log.e(TAG, "fail to extract EXIF : filePath is null");
            return null;
        }

        try {
            exif = new ExifInterface(filePath);
            setExifData(details, exif, ExifInterface.TAG_FLASH, INDEX_FLASH);
            setExifData(details, exif, ExifInterface.TAG_IMAGE_WIDTH, INDEX_WIDTH);
            setExifData(details, exif, ExifInterface.TAG_IMAGE_LENGTH, INDEX_HEIGHT);
            setExifData(details, exif, ExifInterface.TAG_MAKE, INDEX_MAKE);
            setExifData(details, exif, ExifInterface.TAG_MODEL, INDEX_MODEL);
            setExifData(details, exif, ExifInterface.TAG_F_NUMBER, INDEX_APERTURE);
            setExifData(details, exif, ExifInterface.TAG_ISO_SPEED_RATINGS, INDEX_ISO);
            setExifData(details, exif, ExifInterface.TAG_WHITE_BALANCE, INDEX_WHITE_BALANCE);
            setExifData(details, exif, ExifInterface.TAG_EXPOSURE_TIME, INDEX_EXPOSURE_TIME);
            double exif_value = 0;

            // A missing tag reads as the default 0, so a recorded focal length of exactly 0 is
            // treated as absent. A present value is stored as a Double with the unit_mm string
            // resource.
            exif_value = exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0);
            if (Double.compare(exif_value, 0) != 0) {
                details.addDetail(INDEX_FOCAL_LENGTH, exif_value);
                int resId = R.string.unit_mm;
                details.setUnit(INDEX_FOCAL_LENGTH, resId);
            }
        } catch (IOException ex) {
            Log.w(TAG, "", ex);
        }
        return exif;
    }

    /**
     * Returns -1 when the context or reader is null, the DATETIME tag is missing, parsing fails,
     * the parsed time is negative, or it lies within five minutes of dateTaken. Otherwise it
     * returns epoch milliseconds, parsed in the default time zone. For dateTaken 1000000 and an
     * EXIF time of 1200000 the gap is 200000 ms, under 300000, so -1 is returned.
     */
    public static long extractExifDateTime(Context context, ExifInterface exif, long dateTaken) {
        if (context == null || exif == null)
            return -1;
        long exifDateTaken = -1;
        try {
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateTime == null) return -1;

            // parse exif date time (2010:12:08 10:28:44)
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            Date date = formatter.parse(dateTime);
            exifDateTaken = date.getTime();

            // check rightful date time or not. if it is less than 5 minutes - we'll treat as same date time
            if ((exifDateTaken < 0) || (Math.abs(dateTaken - exifDateTaken) < FIVE_MINUTE_IN_MS)) {
                Log.d(TAG, "dateTaken = " + dateTaken + ", exifDateTaken = " + exifDateTaken);
                exifDateTaken = -1;
            }
        } catch (ParseException ex) {
            Log.w(TAG, "fail to extractExifDatetime : " + ex);
        } catch (Throwable t) {
            Log.w(TAG, "fail to extractExifDatetime : ", t);
        }
        return exifDateTaken;
    }

    /**
     * Uses the device's date and time format settings, joined by one space.
     */
    public static String getDateAndTime(Context context, long time) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        String strDate = dateFormat.format(time);
        String strTime = timeFormat.format(time);

        return strDate.concat(" ").concat(strTime);
    }

    public static String getResolution(int width, int height) {
        return String.format("%dx%d", width, height);
    }

    /**
     * Returns null if either string is not a decimal integer.
     */
    public static String getResolution(String widthView, String heightView) {
        String ret = null;
        try {
            int width = Integer.parseInt(widthView);
            int height = Integer.parseInt(heightView);
            ret = String.format("%dx%d", width, height);
        } catch (NumberFormatException ex) {
            Log.w(TAG, "NumberFormatException in getResolution " + ex);
        }
        return ret;
    }

    public static String getOrientation(int orientation) {
        // For 90 this gives "90" followed by U+202A (left-to-right embedding) and a degree sign,
        // which keeps the number and sign together in right-to-left text.
        return orientation + "\u202A\u00B0";
    }

    /**
     * Bit fields of the EXIF flash value: bit 0 fired, bits 1–2 return, bits 3–4 mode, bit 5
     * function, bit 6 red-eye. For the value 25 (binary 11001), fired is true, return is 0 and
     * mode is (25 & 24) >> 3 = 3.
     */
    public static class FlashState {
        private static final int FLASH_FIRED_MASK = 1;
        private static final int FLASH_RETURN_MASK = 6;
        private static final int FLASH_MODE_MASK = 24;
        private static final int FLASH_FUNCTION_MASK = 32;
        private static final int FLASH_RED_EYE_MASK = 64;

        private int mState;

        public FlashState(int state) {
            mState = state;
        }

        public boolean isFlashFired() {
            return (mState & FLASH_FIRED_MASK) != 0;
        }

        public int getFlashReturn() {
            // Masking and then shifting leaves the two-bit field as a value from 0 to 3.
            return (mState & FLASH_RETURN_MASK) >> 1;
        }

        public int getFlashMode() {
            return (mState & FLASH_MODE_MASK) >> 3;
        }

        public boolean isFlashPresent() {
            return (mState & FLASH_FUNCTION_MASK) != 0;
        }

        public boolean isRedEyeModePresent() {
            return (mState & FLASH_RED_EYE_MASK) != 0;
        }
    }
}
