/*
 * Declares an empty final class with no fields or methods.
 */
package com.lge.camera.res;

public final class Reserved {
}
