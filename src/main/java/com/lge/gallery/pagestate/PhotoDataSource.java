package com.lge.gallery.pagestate;

import com.lge.gallery.data.core.Path;
import com.lge.gallery.ui.PhotoModel;

/**
 * The photo page's model: the photo view's PhotoModel plus what the page asks of it. The set of a
 * folder (PhotoDataAdapter) and a single item (PhotoPage's SinglePhotoDataAdapter) implement it.
 */
public interface PhotoDataSource extends PhotoModel {
    /** Shows the item at path, expected at index (a hint). */
    void setFocusIndex(Path path, int index);

    boolean moveTo(int index);

    boolean moveToIndex(int index, boolean animate);

    void clearBitmaps();

    boolean seekToViewable();

    /** Starts loading (the page resumes). */
    void start();

    /** Stops loading and lets go of the bitmaps (the page pauses). */
    void stop();

    void destroy();

    int getCurrentIndex();

    boolean isSingleMode();

    boolean isFilmMode();

    void setCacheSize(int cacheSize);

    boolean isAnimating();
}
