package com.lge.camera.manual;

import java.util.Comparator;

// Orders fraction strings such as "1/2" by descending value; a zero denominator counts as 0.
class RatioComparator implements Comparator {
    final RatioList ratioList;

    RatioComparator(RatioList ratioList) {
        this.ratioList = ratioList;
    }

    public int compareRatio(String obj1, String obj2) {
        float ratio1 = 0.0f;
        float ratio2 = 0.0f;
        String[] splitObj1 = obj1.split("/");
        if (splitObj1 == null) {
            return 0;
        }
        // A token without a slash is read as a plain number. An unparsable token throws
        // NumberFormatException.
        if (splitObj1.length == 1) {
            ratio1 = Float.parseFloat(splitObj1[0]);
        } else if (Float.compare(Float.parseFloat(splitObj1[1]), 0.0f) == 0) {
            ratio1 = 0.0f;
        } else {
            // Only the first two tokens count, so "1/2/3" is 0.5.
            ratio1 = Float.parseFloat(splitObj1[0]) / Float.parseFloat(splitObj1[1]);
        }
        String[] splitObj2 = obj2.split("/");
        if (splitObj2 == null) {
            return 0;
        }
        if (splitObj2.length == 1) {
            ratio2 = Float.parseFloat(splitObj2[0]);
        } else if (Float.compare(Float.parseFloat(splitObj2[1]), 0.0f) != 0) {
            ratio2 = Float.parseFloat(splitObj2[0]) / Float.parseFloat(splitObj2[1]);
        }
        // The larger value returns -1 so it sorts first: "2" (2.0) precedes "1/2" (0.5), which
        // precedes "1/4" (0.25).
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
        // Non-String arguments throw ClassCastException.
        return compareRatio((String) lhs, (String) rhs);
    }
}
