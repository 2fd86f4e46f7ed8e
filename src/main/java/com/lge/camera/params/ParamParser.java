/*
 * Static helpers that convert comma-separated camera parameter strings into lists, sizes and
 * numbers, and join lists back into one string. parseSizes, parseIntList, parseFloatList and
 * parseStringList return null for null input and for an empty result, instead of an empty list.
 */
package com.lge.camera.params;

import android.text.TextUtils.SimpleStringSplitter;
import android.text.TextUtils.StringSplitter;
import android.util.Size;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParamParser {
    /**
     * Returns defaults when str is not an integer, null included, since Integer.parseInt throws
     * NumberFormatException for both.
     */
    public static int parseIntOr(String str, int defaults) {
        int value = defaults;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    /**
     * For example, [1, 2, 3] gives "1,2,3", and a null element appears as "null".
     */
    public static String join(ArrayList<?> arr) {
        if (arr == null || arr.size() == 0) {
            return "";
        }
        String out = null;
        Iterator it = arr.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (out == null) {
                out = String.valueOf(item);
            } else {
                out = out + "," + item;
            }
        }
        return out;
    }

    /**
     * Unlike the parse methods, this returns the list even when it is empty; only a null raw gives
     * null.
     */
    public static ArrayList<String> splitList(String raw) {
        ArrayList<String> out = null;
        if (raw != null) {
            StringSplitter splitter = new SimpleStringSplitter(',');
            splitter.setString(raw);
            out = new ArrayList();
            Iterator it = splitter.iterator();
            while (it.hasNext()) {
                out.add((String) it.next());
            }
        }
        return out;
    }

    /**
     * Two nulls count as equal, and a single null never equals a string.
     */
    public static boolean equalsSafe(String a, String b) {
        if (a == null && b == null) {
            return true;
        }
        return a != null && a.equals(b);
    }

    /**
     * Entries without an 'x' are logged and skipped, so "640x480,bad" yields one Size; non-numeric
     * sides still throw NumberFormatException.
     */
    public static ArrayList<Size> parseSizes(String raw) {
        if (raw == null) {
            return null;
        }
        StringSplitter splitter = new SimpleStringSplitter(',');
        splitter.setString(raw);
        ArrayList<Size> sizes = new ArrayList();
        Iterator it = splitter.iterator();
        while (it.hasNext()) {
            Size parsed = parseSize((String) it.next());
            if (parsed != null) {
                sizes.add(parsed);
            }
        }
        if (sizes.size() == 0) {
            return null;
        }
        return sizes;
    }

    // Parses "WIDTHxHEIGHT"; 120 is 'x'.
    public static Size parseSize(String raw) {
        String stringWidth;
        if (raw == null) {
            return null;
        }
        Size size = null;
        // The split is at the first 'x': "1920x1080" gives pos 4, width 1920 and height 1080.
        int pos = raw.indexOf(120);
        if (pos != -1) {
            stringWidth = raw.substring(0, pos);
            size = new Size(Integer.parseInt(stringWidth), Integer.parseInt(raw.substring(pos + 1)));
        } else {
            DebugLog.error("Invalid size parameter string=" + raw);
        }
        return size;
    }

    public static ArrayList<Integer> parseIntList(String raw) {
        if (raw == null) {
            return null;
        }
        StringSplitter splitter = new SimpleStringSplitter(',');
        splitter.setString(raw);
        ArrayList<Integer> list = new ArrayList();
        Iterator it = splitter.iterator();
        while (it.hasNext()) {
            // A non-integer item throws NumberFormatException instead of being skipped.
            list.add(Integer.valueOf(Integer.parseInt((String) it.next())));
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    /**
     * Text after '@' is ignored, so "1920x1080@30" gives {1920, 1080}; null, "not found" or a part
     * not split into exactly two pieces by 'x' gives {0, 0}.
     */
    public static int[] parseResolution(String str) {
        if (str == null || "not found".equals(str)) {
            return new int[2];
        }
        String[] arrString = str.split("@");
        int[] result = new int[]{0, 0};
        String[] cap = arrString[0].split("x");
        if (cap.length == 2) {
            result[0] = Integer.parseInt(cap[0]);
            result[1] = Integer.parseInt(cap[1]);
        }
        return result;
    }

    public static List<Float> parseFloatList(String raw) {
        if (raw == null) {
            return null;
        }
        StringSplitter splitter = new SimpleStringSplitter(',');
        splitter.setString(raw);
        ArrayList<Float> list = new ArrayList();
        Iterator it = splitter.iterator();
        while (it.hasNext()) {
            // As in parseIntList, a non-numeric item throws instead of being skipped.
            list.add(Float.valueOf(Float.parseFloat((String) it.next())));
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }

    public static List<String> parseStringList(String raw) {
        if (raw == null) {
            return null;
        }
        StringSplitter splitter = new SimpleStringSplitter(',');
        splitter.setString(raw);
        ArrayList<String> list = new ArrayList();
        Iterator it = splitter.iterator();
        while (it.hasNext()) {
            list.add((String) it.next());
        }
        if (list.size() == 0) {
            return null;
        }
        return list;
    }
}
