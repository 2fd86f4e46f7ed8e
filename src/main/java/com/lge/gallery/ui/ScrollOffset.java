/*
 * Mutable pair of horizontal and vertical offsets, held in two public fields.
 */
package com.lge.gallery.ui;

public class ScrollOffset {
    public int offsetX;
    public int offsetY;
}
