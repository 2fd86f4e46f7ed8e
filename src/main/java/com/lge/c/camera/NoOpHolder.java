/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lge.c.camera;

class NoOpHolder {
}
