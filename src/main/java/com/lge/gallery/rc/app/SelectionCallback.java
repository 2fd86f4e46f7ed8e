/*
 * Records the files a DeleteTask removed in the fragment's data source, so the set's deletion
 * state holds each file's path and grid position.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.data.core.FilterDeleteSet;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.rc.ui.ui2d.DeleteCallback;
import com.lge.gallery.rc.ui.ui2d.DeleteItem;

import java.util.ArrayList;
import java.util.Collections;

class SelectionCallback implements DeleteCallback {
    final ConfirmClickListener listener;

    SelectionCallback (final ConfirmClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onDeleted (final ArrayList<DeleteItem> files) {
        // Sorts the caller's list in place by DeleteItem's natural order, then records the entries
        // from last to first.
        Collections.sort(files);
        for (int i = files.size()-1; i >= 0; i--) {
            int index = files.get(i).position;
            // Only a FilterDeleteSet has items removed; any other data source is left as is.
            if (listener.fragment.dataSource instanceof FilterDeleteSet) {
                Path path = files.get(i).mediaFile;
                ((FilterDeleteSet)listener.fragment.dataSource).addDeletion(path, index);
            }

        }
    }

}
