/*
 * Holds one int constant, 2131427328, for number_of_items_selected.
 */
package com.lge.gallery.resources;

public final class Plurals {
    public static final int number_of_items_selected = 2131427328;
}
