/*
 * Orders media items by getDateInMs in the direction that the shared SortingOrderManager reports,
 * so one cached instance follows changes to that setting.
 */
package com.lge.gallery.data.core;

import android.content.Context;

import com.lge.gallery.loader.GalleryUtils;
import com.lge.gallery.util.SortingOrderManager;

import java.util.Comparator;

public class DateTakenComparator implements Comparator<MediaItem>{
    private SortingOrderManager mManager;
    private static DateTakenComparator sComparator;
    /**
     * The manager is fetched once, at construction; the order itself is fetched at every
     * comparison.
     */
    private DateTakenComparator(Context context) {
        mManager = SortingOrderManager.getInstance(context);
    }
    public static DateTakenComparator getInstance(Context context) {
        if (sComparator == null) {
            sComparator = new DateTakenComparator(context);
        }
        return sComparator;
    }
    @Override
    public int compare(MediaItem item1, MediaItem item2) {
        // Read again at each call, so the setting must stay fixed for the length of any one sort
        // to keep the ordering consistent.
        int order = mManager.getSortingOrder();
        // order 0 sorts ascending, any other order descending
        if (order != 0) {
            return -GalleryUtils.compare(item1.getDateInMs(), item2.getDateInMs());
        }
        else {
            return GalleryUtils.compare(item1.getDateInMs(), item2.getDateInMs());
        }
    }
}
