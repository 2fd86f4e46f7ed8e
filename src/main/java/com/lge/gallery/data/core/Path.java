/*
 * Builds paths as a tree under a hidden root, where each node holds its parent and one segment.
 * fromString walks or creates children one segment at a time, so equal strings give the same Path,
 * and code such as MediaSet.getIndexOf compares paths with ==. Children are held weakly, so a Path
 * nobody references can be collected, and a later lookup makes a fresh one. Every tree and object
 * access locks on Path.class.
 */
package com.lge.gallery.data.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Interned, hierarchical key of a media object ("/local/image/item/12", "/osc/all/<device>").
 * Each distinct path string maps to one Path instance, which keeps a weak reference to the
 * MediaObject created for it.
 */
public class Path {
    /**
     * The root is never a segment of a path: split() and getPrefix() stop at it, so "ROOT" never
     * shows up in a path string.
     */
    private static final Path sRoot = new Path(null, "ROOT");

    private final Path mParent;
    private final String mSegment;
    /**
     * Weak, so binding an object here does not keep it alive; getObject returns null once the
     * object is collected.
     */
    private WeakReference<MediaObject> mObject;
    private HashMap<String, WeakReference<Path>> mChildren;

    private Path(Path parent, String segment) {
        mParent = parent;
        mSegment = segment;
    }

    /**
     * Reuses a live child for the segment. When there is none, or its weak reference was cleared,
     * it creates a new child and overwrites the map entry.
     */
    public Path getChild(String segment) {
        synchronized (Path.class) {
            if (mChildren == null) {
                mChildren = new HashMap<String, WeakReference<Path>>();
            } else {
                WeakReference<Path> ref = mChildren.get(segment);
                Path p = ref == null ? null : ref.get();
                if (p != null) {
                    return p;
                }
            }
            Path p = new Path(this, segment);
            mChildren.put(segment, new WeakReference<Path>(p));
            return p;
        }
    }

    public Path getChild(int segment) {
        return getChild(String.valueOf(segment));
    }

    public Path getChild(long segment) {
        return getChild(String.valueOf(segment));
    }

    public Path getParent() {
        synchronized (Path.class) {
            return mParent;
        }
    }

    public void setObject(MediaObject object) {
        synchronized (Path.class) {
            mObject = new WeakReference<MediaObject>(object);
        }
    }

    public MediaObject getObject() {
        synchronized (Path.class) {
            return (mObject == null) ? null : mObject.get();
        }
    }

    /** Forgets the object bound to this path, so that the next lookup creates it again. */
    public void forceRemoveObject() {
        synchronized (Path.class) {
            mObject = null;
        }
    }

    public void release() {
        forceRemoveObject();
    }

    @Override
    public String toString() {
        synchronized (Path.class) {
            StringBuilder sb = new StringBuilder();
            // Each segment is prefixed with '/', so the result parses back to this same Path
            // through fromString; the root gives an empty string.
            for (String segment : split()) {
                sb.append("/").append(segment);
            }
            return sb.toString();
        }
    }

    public String toPathString() {
        return toString();
    }

    public static Path fromString(String s) {
        synchronized (Path.class) {
            // An empty string yields no segments, so fromString("") returns the root itself.
            String[] segments = split(s);
            Path current = sRoot;
            for (String segment : segments) {
                current = current.getChild(segment);
            }
            return current;
        }
    }

    public String[] split() {
        synchronized (Path.class) {
            int n = 0;
            // Counts the depth first so the array can be filled from the end, leaving the leaf
            // segment last.
            for (Path p = this; p != sRoot; p = p.mParent) {
                n++;
            }
            String[] segments = new String[n];
            int i = n - 1;
            for (Path p = this; p != sRoot; p = p.mParent) {
                segments[i--] = p.mSegment;
            }
            return segments;
        }
    }

    /** Splits "/a/b/c" into its segments; "{...}" groups keep their inner slashes. */
    public static String[] split(String s) {
        int n = s.length();
        if (n == 0) {
            return new String[0];
        }
        if (s.charAt(0) != '/') {
            throw new RuntimeException("malformed path:" + s);
        }
        ArrayList<String> segments = new ArrayList<String>();
        // Starts after the leading slash. A trailing slash just ends the loop: "/a/" gives only
        // "a".
        int i = 1;
        while (i < n) {
            // Slashes inside braces do not end a segment: "/filter/delete/{/local/all/12}" splits
            // into "filter", "delete" and "{/local/all/12}".
            int brace = 0;
            int j;
            for (j = i; j < n; j++) {
                char c = s.charAt(j);
                if (c == '{') {
                    ++brace;
                } else if (c == '}') {
                    --brace;
                } else if (brace == 0 && c == '/') {
                    break;
                }
            }
            if (brace != 0) {
                throw new RuntimeException("unbalanced brace in path:" + s);
            }
            segments.add(s.substring(i, j));
            i = j + 1;
        }
        return segments.toArray(new String[segments.size()]);
    }

    /** The first segment: the prefix of the MediaSource that owns this path. */
    public String getPrefix() {
        // The root has no prefix. For "/local/image/12" the loop climbs until the parent is the
        // root and returns "local".
        if (this == sRoot) {
            return "";
        }
        Path p = this;
        while (p.mParent != sRoot) {
            p = p.mParent;
        }
        return p.mSegment;
    }

    public String getSuffix() {
        return mSegment;
    }
}
