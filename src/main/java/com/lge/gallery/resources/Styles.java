/*
 * Holds four int constants numbered consecutively from 2131886081 to 2131886084 in declaration
 * order.
 */
package com.lge.gallery.resources;

public final class Styles {
    public static final int menu_device = 2131886081;
    public static final int menu_internal = 2131886082;
    public static final int photo = 2131886083;
    public static final int photo_single = 2131886084;
}
