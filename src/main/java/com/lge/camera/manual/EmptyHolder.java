/*
 * Declares a package-private class with no fields or methods.
 */
package com.lge.camera.manual;

class EmptyHolder {
}
