/*
 * Turns two ratio strings into floats and compares them, largest first; compare casts both
 * arguments to String and passes them to compareRatio.
 */
package com.lge.camera.manual;

import java.util.Comparator;

// Orders fraction strings such as "1/2" by descending value; a zero denominator counts as 0.
class RatioComparator implements Comparator {
    final RatioList ratioList;

    RatioComparator(RatioList ratioList) {
        this.ratioList = ratioList;
    }

    public int compareRatio(String ratioText1, String ratioText2) {
        float ratio1 = 0.0f;
        float ratio2 = 0.0f;
        String[] parts1 = ratioText1.split("/");
        if (parts1 == null) {
            return 0;
        }
        // Text without a slash is parsed as a plain number, so "2" gives 2.0; parts past the
        // second are ignored, and non-numeric text makes parseFloat throw NumberFormatException.
        if (parts1.length == 1) {
            ratio1 = Float.parseFloat(parts1[0]);
        } else if (Float.compare(Float.parseFloat(parts1[1]), 0.0f) == 0) {
            ratio1 = 0.0f;
        } else {
            ratio1 = Float.parseFloat(parts1[0]) / Float.parseFloat(parts1[1]);
        }
        String[] parts2 = ratioText2.split("/");
        if (parts2 == null) {
            return 0;
        }
        if (parts2.length == 1) {
            ratio2 = Float.parseFloat(parts2[0]);
        } else if (Float.compare(Float.parseFloat(parts2[1]), 0.0f) != 0) {
            ratio2 = Float.parseFloat(parts2[0]) / Float.parseFloat(parts2[1]);
        }
        // The larger value returns -1 so it sorts first: "1/2" (0.5) against "1/4" (0.25) returns
        // -1.
        if (ratio1 > ratio2) {
            return -1;
        }
        if (ratio1 < ratio2) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Arguments that are not Strings throw ClassCastException.
        return compareRatio((String) lhs, (String) rhs);
    }
}
