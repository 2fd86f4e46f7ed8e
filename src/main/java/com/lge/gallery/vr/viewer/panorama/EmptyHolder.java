/*
 * Declares a package-private class with no fields or methods.
 */
package com.lge.gallery.vr.viewer.panorama;

class EmptyHolder {
}
