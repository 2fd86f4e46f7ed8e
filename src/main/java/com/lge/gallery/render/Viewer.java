/*
 * Declares methods without behavior that draw through a GLCanvas, take and return int offsets,
 * counts and positions, and report three boolean states; seekTo is the only one that takes a long,
 * while getPosition returns an int.
 */
package com.lge.gallery.render;

import android.graphics.RectF;

import com.lge.gallery.texture.GLCanvas;

public interface Viewer {
    void pause();
    void resume();

    void mapRect(GLCanvas canvas, RectF src, RectF dest);
    void setOffset(int startPos, int currPos);
    void drawRegion(GLCanvas canvas, int dstOffset, int width, int height, int endPos);
    int getPageCount();
    int getPageIndex();
    int getDuration();
    int getPosition();
    boolean isPlaying();
    boolean isLoading();
    boolean isReady();

    void seekTo(long position);
}
