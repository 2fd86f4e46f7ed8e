/*
 * Mutable per-slot record that ContentSource fills from a MediaItem: the cached bitmap, its load
 * task, version and display fields. ContentSource and ItemBitmapTask write its fields directly;
 * the owning source is fixed at construction.
 */
package com.lge.gallery.rc.ui.album;

import android.graphics.Bitmap;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.loader.BitmapTask;

public class ItemEntry {
    public Bitmap bitmap;
    public int counter;
    public boolean isMulti;
    public MediaItem item;
    public BitmapTask loadTask;
    public int loadAttempts;
    public boolean needsReload;
    public int mediaType;
    public Path path;
    public boolean prepared;
    public boolean ready;
    public int rotation;
    final ContentSource source;
    public String title;
    public boolean titleChanged;
    public long version;

    public ItemEntry(ContentSource contentSource) {
        this.source = contentSource;
        this.loadAttempts = 0;
    }
}
