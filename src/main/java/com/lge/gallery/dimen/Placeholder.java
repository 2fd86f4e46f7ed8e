/*
 * Declares an empty final class with no fields and no methods, leaving only Java's implicit public
 * constructor.
 */
package com.lge.gallery.dimen;

public final class Placeholder {
}
