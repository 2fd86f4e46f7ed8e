/*
 * Holds a single int constant, 2130903041, copied into each class that reads it.
 */
package com.lge.gallery.resources;

public final class Drawables {
    public static final int ic_launcher = 2130903041;
}
