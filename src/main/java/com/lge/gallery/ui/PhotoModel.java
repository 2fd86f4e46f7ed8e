/*
 * Per-offset data source the photo view queries each frame for texture, load state, rotation,
 * dimensions and media item, with navigation through setItemPath and setFocus and activation
 * through setActive. It extends TileSource and defines three index slots and two mode values.
 */
package com.lge.gallery.ui;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.render.Viewer;

public interface PhotoModel extends TileSource {
    public static final int PREV_INDEX = 0;
    public static final int CURRENT_INDEX = 1;
    public static final int NEXT_INDEX = 2;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SLIDESHOW = 1;

    public Viewer getTexture(int offset);
    public int getState(int offset);
    public int getRotation(int offset);
    /**
     * Fills the caller's ScrollOffset, width into offsetX and height into offsetY, as
     * ScreenNailEntry reads them.
     */
    public void getDimension(int offset, ScrollOffset size);
    public boolean isEmpty();
    public boolean isFullImage(int offset);
    public boolean isPanorama(int offset);
    public boolean isSlideShow();
    public boolean isCropping();
    public boolean isRequested(int offset);
    public boolean isDisplayed(int offset);
    public int getCount();

    public void setItemPath(Path item);
    public void setFocus(int indexFromFocus);

    public MediaItem getMediaItem(int offset);
    public void setActive(boolean active);
    public boolean isLoaded(int offset);
    public boolean isLoadedWith(int offset, boolean requested);
}
