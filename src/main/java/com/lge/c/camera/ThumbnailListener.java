/*
 * Receives decoded thumbnail results from ThumbnailCommand, and is released when the command is
 * cancelled.
 */
package com.lge.c.camera;

import com.lge.camera2.Releasable;

public interface ThumbnailListener extends Releasable {

    void onThumbnail(String state, String path, byte[] data, boolean isSpherical, boolean isStitched, String type);
}
