/*
 * Orders media items by date-added seconds, reversing the order that GalleryUtils.compare gives.
 * It does so through one shared, lazily created instance; the context passed in has no effect on
 * the ordering.
 */
package com.lge.gallery.data.core;

import android.content.Context;

import com.lge.gallery.loader.GalleryUtils;

import java.util.Comparator;

public class DateAddedComparator implements Comparator<MediaItem>{
    private static DateAddedComparator sComparator;

    private DateAddedComparator(Context context) {
    }

    public static DateAddedComparator getInstance(Context context) {
        if (sComparator == null) {
            sComparator = new DateAddedComparator(context);
        }
        return sComparator;
    }

    @Override
    public int compare(MediaItem item1, MediaItem item2) {
        // The negation flips the direction of GalleryUtils.compare, so swapping item1 and item2
        // flips the sign of the result.
        return -GalleryUtils.compare(item1.getDateAddedInSec() , item2.getDateAddedInSec());
    }
}
