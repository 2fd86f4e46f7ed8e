/*
 * Contract for a stitching backend: it answers support queries, runs start, pause and resume,
 * reports through a listener and releases its resources.
 */
package com.lge.gallery.data.stitching;

import android.content.Context;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.stitching.listener.StitchingListener;

public interface IStitchingManager {
    boolean isSupportStitching();

    boolean isStitchingSupportedItem(MediaItem file);

    void startStitching(String path, Context context);

    void pauseStitching();

    void resumeStitching();

    void release();

    void setListener(StitchingListener listener);
}
