package com.lge.gallery.pagestate;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;

import java.util.ArrayList;

/** What the loader thread read of the set, handed to the adapter on the main thread. */
class UpdateInfo {
    public long version;
    public boolean reloadContent;
    public Path target;
    public int indexHint;
    public int contentStart;
    public int contentEnd;
    public int windowSize;
    public int size;
    public ArrayList<MediaItem> items;
}
