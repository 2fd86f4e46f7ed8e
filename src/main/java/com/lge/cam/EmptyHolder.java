/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.lge.cam;

public final class EmptyHolder {
}
