/*
 * Handles taps on the select-all check box: once it is checked, every item of the data source is
 * selected; otherwise the selection is cleared.
 */
package com.lge.gallery.rc.app;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
    final AbstractListFragment fragment;

    CheckBoxClickListener (final AbstractListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick (View v) {
        if (fragment.selectAllCheckBox.isChecked())
            fragment.selectionController.selectAll(fragment.dataSource);
        else
            fragment.selectionController.clearSelection();
    }

}
