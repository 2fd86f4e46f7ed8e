/*
 * Declares one int constant for callers to reference by name.
 */
package com.lge.gallery.dimen;

public final class PluralIds {
    public PluralIds() {
    }

    public static final int number_of_items_selected = 2131427328;
}
