/*
 * Runs a confirmed delete: a click on the dialog starts a DeleteTask over the given items and
 * positions in the given mode and stores it as the fragment's loadTask.
 */
package com.lge.gallery.rc.app;

import android.content.DialogInterface;

import com.lge.gallery.rc.ui.ui2d.DeleteTask;

import java.util.ArrayList;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final AbstractListFragment fragment;
    final int mode;
    final ArrayList positions;
    final ArrayList items;

    ConfirmClickListener (final AbstractListFragment fragment, final ArrayList items, final ArrayList positions, final int mode) {
        super();
        this.fragment = fragment;
        this.items = items;
        this.positions = positions;
        this.mode = mode;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The first boolean is true only when more than one item is deleted; SelectionCallback
        // records the results.
        fragment.loadTask = new DeleteTask (fragment.getContext(), items, positions, fragment.dataSource, this.mode, new SelectionCallback (this), items.size() > 1, true);
        fragment.loadTask.execute(new Void[0]);
    }

}
