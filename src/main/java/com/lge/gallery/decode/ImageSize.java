/*
 * An immutable pair of pixel width and height, returned by the size queries in this package.
 */
package com.lge.gallery.decode;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
