/*
 * Orders download items: those not needing processing come first, those needing it follow by
 * ascending size, and among the rest images come before videos.
 */
package com.lge.gallery.rc.ui.ui2d;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaType;

import java.util.Comparator;

class SortComparator implements Comparator<MediaItem> {
    final OscDownloadManager manager;

    SortComparator(OscDownloadManager manager) {
        this.manager = manager;
    }

    // Media type 2 is image, 4 is video.
    public int compareDownloadItems(MediaItem lhs, MediaItem rhs) {
        // Example: video A, image C, and processing items B (300) and D (100) sort as C, A, D, B.
        // Pairs of equal rank return 0, and because Collections.sort is stable they keep their
        // order.
        if (!lhs.needsProcessing() && rhs.needsProcessing()) {
            return -1;
        } else if (lhs.needsProcessing() && !rhs.needsProcessing()) {
            return 1;
        } else if (lhs.needsProcessing() && rhs.needsProcessing()) {
            return (lhs.getSize() < rhs.getSize()) ? -1 : (lhs.getSize() > rhs.getSize()) ? 1 : 0;
        } else if (lhs.getMediaType() == MediaType.MEDIA_TYPE_IMAGE && (rhs.getMediaType() == MediaType.MEDIA_TYPE_VIDEO)) {
            return -1;
        } else if (lhs.getMediaType() == MediaType.MEDIA_TYPE_VIDEO && (rhs.getMediaType() == MediaType.MEDIA_TYPE_IMAGE)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(MediaItem lhs, MediaItem rhs) {
        return compareDownloadItems(lhs, rhs);
    }
}
