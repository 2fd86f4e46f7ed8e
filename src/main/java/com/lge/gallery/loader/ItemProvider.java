package com.lge.gallery.loader;

import com.lge.gallery.data.core.MediaItem;

/** Items of a set, loaded for a window of indexes [start, end). */
public interface ItemProvider {
    MediaItem getItem(int index);

    int getCount();

    void setRange(int start, int end);

    boolean isLoading();

    void addListener(SlidingWindowListener listener);
}
