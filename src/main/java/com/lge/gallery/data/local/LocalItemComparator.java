/*
 * Orders MediaSets by name without regard to case, and uses the path string as a case-sensitive
 * tie-breaker.
 */
package com.lge.gallery.data.local;

import java.util.Comparator;

public class LocalItemComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        // Raw Comparator, so any argument that is not a MediaSet fails here with
        // ClassCastException.
        return compareItems((com.lge.gallery.data.core.MediaSet)object1, (com.lge.gallery.data.core.MediaSet)object2);
    }

    public int compareItems(com.lge.gallery.data.core.MediaSet item1, com.lge.gallery.data.core.MediaSet item2) {
        int result = item1.getName().compareToIgnoreCase(item2.getName());
        // The path tie-break gives a fixed order to distinct sets that share a name.
        if (result == 0) {
            result = item1.getPath().toString().compareTo(item2.getPath().toString());
        }
        return result;
    }
}
