/*
 * Bridges SelectAllTask's result to the controller's ContextActionListener: it reports the total
 * selected count as a selection, then the positions the task added.
 */
package com.lge.gallery.rc.ui.album;

import java.util.ArrayList;

class SelectionControllerListener implements SelectionListener {
    final SelectionController controller;

    SelectionControllerListener(SelectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> items) {
        this.controller.listener.onSelectionCountChanged(true, this.controller.selectedItems.size());
        this.controller.listener.onSelectedItems(items);
    }
}
