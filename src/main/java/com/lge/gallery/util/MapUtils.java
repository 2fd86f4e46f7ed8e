/*
 * Location helpers that join a geocoded address into one line and tell whether a coordinate pair
 * is set.
 */
package com.lge.gallery.util;

import android.content.Context;
import android.location.Address;

public class MapUtils {
    public static final boolean USE_REVERSE_GEOCODER = false;
    public static final double INVALID_LATLNG = 0;

    public static String getFullAddressLineString(Context context, Address addr) {
        // Android returns -1 here when the address has no lines, so the loop is skipped and the
        // result is an empty string.
        int numAddressLines = addr.getMaxAddressLineIndex();
        StringBuilder fullAddressLine = new StringBuilder();

        for (int i = 0; i <= numAddressLines; ++i) {
            if (fullAddressLine.length() > 0) {
                fullAddressLine.append(" ");
            }

            fullAddressLine.append(addr.getAddressLine(i));
        }

        return fullAddressLine.toString();
    }

    public static boolean isValidLocation(double la, double lo) {
        // Only the pair (0, 0) is treated as unset; for example, (0, 12.5) counts as valid.
        return (Double.compare(la, 0) != 0) || (Double.compare(lo, 0) != 0);
    }
}
