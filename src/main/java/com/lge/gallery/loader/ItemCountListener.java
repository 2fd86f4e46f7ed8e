package com.lge.gallery.loader;

/** Told when the number of items that an adapter shows changes. */
public interface ItemCountListener {
    void onItemCountChanged(int total);
}
