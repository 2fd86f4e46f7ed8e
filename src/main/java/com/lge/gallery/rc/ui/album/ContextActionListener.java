/*
 * Callbacks a selection owner receives for bulk selection, for a cleared selection and for each
 * count change.
 */
package com.lge.gallery.rc.ui.album;

import java.util.ArrayList;

public interface ContextActionListener {
    void onSelectedItems(ArrayList<Integer> positions);

    void onSelectionCleared();

    void onSelectionCountChanged(boolean selected, int count);
}
