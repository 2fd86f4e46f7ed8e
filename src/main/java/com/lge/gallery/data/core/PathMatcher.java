/*
 * Keeps the patterns as a tree of segment nodes, and each pattern's last node stores its kind.
 * match() walks the path's segments, preferring an exact child over the "*" child, and records
 * each segment a wildcard consumed, so getVar reads them in order afterwards. The variables live
 * in one list on the matcher, so they must be read before the next match call.
 */
package com.lge.gallery.data.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Matches a Path against patterns such as "/local/image/*" and returns the code given to the
 * pattern; the segments matched by "*" are then read with getVar/getIntValue/getLongVar.
 */
public class PathMatcher {
    public static final int NOT_FOUND = -1;

    private final ArrayList<String> mVariables = new ArrayList<String>();
    private Node mRoot = new Node();

    public PathMatcher() {
    }

    public void add(String pattern, int kind) {
        String[] segments = Path.split(pattern);
        Node current = mRoot;
        for (String segment : segments) {
            current = current.addChild(segment);
        }
        current.setKind(kind);
    }

    public int match(Path path) {
        String[] segments = path.split();
        // Cleared on each call, so index 0 is always the first wildcard segment of this match.
        mVariables.clear();
        Node current = mRoot;
        for (String segment : segments) {
            Node next = current.getChild(segment);
            if (next == null) {
                next = current.getChild("*");
                if (next == null) {
                    return NOT_FOUND;
                }
                mVariables.add(segment);
            }
            current = next;
        }
        return current.getKind();
    }

    public String getVar(int index) {
        return mVariables.get(index);
    }

    public int getIntValue(int index) {
        // Throws NumberFormatException when the matched segment is not a decimal integer.
        return Integer.parseInt(mVariables.get(index));
    }

    public long getLongVar(int index) {
        return Long.parseLong(mVariables.get(index));
    }

    private static class Node {
        private HashMap<String, Node> mMap;
        private int mKind = NOT_FOUND;

        Node addChild(String segment) {
            if (mMap == null) {
                mMap = new HashMap<String, Node>();
            } else {
                Node node = mMap.get(segment);
                if (node != null) {
                    return node;
                }
            }
            Node n = new Node();
            mMap.put(segment, n);
            return n;
        }

        Node getChild(String segment) {
            return mMap == null ? null : mMap.get(segment);
        }

        void setKind(int kind) {
            mKind = kind;
        }

        int getKind() {
            return mKind;
        }
    }
}
