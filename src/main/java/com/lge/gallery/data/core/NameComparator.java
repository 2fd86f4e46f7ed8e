/*
 * Keeps one shared comparator, built from the Context of the first getInstance call. Each
 * comparison reads the current sorting order from SortingOrderManager, so changing the order takes
 * effect without a new instance.
 */
package com.lge.gallery.data.core;

import android.content.Context;

import com.lge.gallery.util.SortingOrderManager;

import java.util.Comparator;

/**
 * Orders items by name (case-insensitive), ascending when the sorting order is 0 and descending
 * otherwise, as DateTakenComparator does with dates.
 */
public class NameComparator implements Comparator<MediaItem> {
    private static NameComparator sComparator;
    private final SortingOrderManager mManager;

    private NameComparator(Context context) {
        mManager = SortingOrderManager.getInstance(context);
    }

    public static synchronized NameComparator getInstance(Context context) {
        if (sComparator == null) {
            sComparator = new NameComparator(context);
        }
        return sComparator;
    }

    @Override
    public int compare(MediaItem item1, MediaItem item2) {
        // A null title compares as an empty name, so it sorts before every non-empty title in
        // ascending order.
        String n1 = item1.getTitle() == null ? "" : item1.getTitle();
        String n2 = item2.getTitle() == null ? "" : item2.getTitle();
        int result = n1.compareToIgnoreCase(n2);
        // Negating the result reverses the order: "apple" against "Banana" compares negative, and
        // becomes positive when the sorting order is not 0.
        return mManager.getSortingOrder() != 0 ? -result : result;
    }
}
