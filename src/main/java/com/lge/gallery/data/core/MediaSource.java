package com.lge.gallery.data.core;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Creates the media objects whose paths start with its prefix ("local", "osc", ...), and maps
 * content URIs back to paths.
 */
public abstract class MediaSource {
    private final String mPrefix;

    protected MediaSource(String prefix) {
        mPrefix = prefix;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public abstract MediaObject createMediaObject(Path path);

    public Path getPathFromUri(Uri uri) {
        return null;
    }

    public Path getDefaultSetOf(Path item) {
        return null;
    }

    public Path getAlbumOfItem(Path path) {
        return null;
    }

    public int getSupportedOperations() {
        return 0;
    }

    protected Path getImageItemPath() {
        return null;
    }

    protected Path getVideoItemPath() {
        return null;
    }

    /** The items with these ids (all of the kind when the list is null). */
    protected MediaItem[] getMediaItems(boolean isImage, ArrayList<Integer> filterIdList) {
        return new MediaItem[0];
    }

    public void open() {
    }

    public void close() {
    }

    public void resume() {
    }

    public void pause() {
    }
}
