package com.lge.gallery.util;

/** The memory that the app's heap may grow to. */
public class MemoryUtils {
    /** In megabytes. */
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory() / (1024 * 1024);
    }
}
