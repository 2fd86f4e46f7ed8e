/*
 * Declares a final class with no fields or methods, so it holds no values.
 */
package com.lge.gallery.resources;

public final class Reserved {
}
