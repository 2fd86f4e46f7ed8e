/*
 * Receives the index and task of an item whose bitmap load finished.
 */
package com.lge.gallery.loader;

public interface ItemLoadListener {
    void onItemLoaded(int i, BitmapTask bitmapTask);
}
