/*
 * Empty class with only a package-private constructor.
 */
package com.lge.gallery.data.cache;

class ImageCacheConstants {
    ImageCacheConstants() {
    }
}
