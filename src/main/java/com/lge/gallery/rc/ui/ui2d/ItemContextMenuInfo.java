/*
 * Carries an item's adapter position to context menu handlers.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.view.ContextMenu;

public class ItemContextMenuInfo implements ContextMenu.ContextMenuInfo {
    public final int position;

    public ItemContextMenuInfo(int position) {
        this.position = position;
    }
}
