package com.lge.gallery.resources;

import com.lge.gallery.rc.R;

/**
 * The gallery's layouts. Layouts have no fixed numbers; these take the values that aapt gives them.
 */
public final class LayoutRes {
    public static final int actionmode_delete = R.layout.actionmode_delete;
    public static final int clean = R.layout.clean;
    public static final int detailed_dialog_progress = R.layout.detailed_dialog_progress;
    public static final int loader = R.layout.loader;
    public static final int main = R.layout.main;
    public static final int phone = R.layout.phone;
    public static final int tab_view = R.layout.tab_view;
    public static final int thumb_item = R.layout.thumb_item;
    public static final int undo_button_layer = R.layout.undo_button_layer;

    private LayoutRes() {
    }
}
