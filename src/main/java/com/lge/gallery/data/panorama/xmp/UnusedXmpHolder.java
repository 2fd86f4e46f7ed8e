/*
 * Declares a package-private class with no members or behavior.
 */
package com.lge.gallery.data.panorama.xmp;

class UnusedXmpHolder {
}
