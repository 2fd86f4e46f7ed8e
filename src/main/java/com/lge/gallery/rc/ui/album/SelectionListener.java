/*
 * Callback SelectAllTask uses to hand over the positions it newly selected.
 */
package com.lge.gallery.rc.ui.album;

import java.util.ArrayList;

public interface SelectionListener {
    void onSelectionChanged(ArrayList<Integer> positions);
}
