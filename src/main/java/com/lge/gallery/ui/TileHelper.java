/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lge.gallery.ui;

class TileHelper {
}
