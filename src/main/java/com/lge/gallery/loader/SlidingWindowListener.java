package com.lge.gallery.loader;

/** Told by an ItemProvider when its item count or one of its loaded items changes. */
public interface SlidingWindowListener {
    void onSizeChanged(int size);

    void onItemChanged(int index);
}
