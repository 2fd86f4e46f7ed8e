package com.lge.gallery.loader;

/** Helpers of the album loaders. */
public class LoaderUtils {
    /** The name to show for a bucket: its last path segment, or "" for none. */
    public static String toDisplayName(String name) {
        if (name == null) {
            return "";
        }
        int slash = name.lastIndexOf('/');
        return (slash >= 0 && slash < name.length() - 1) ? name.substring(slash + 1) : name;
    }
}
