/*
 * Handles the choice in a single item's action dialog after dismissing it. Choice 0 deletes that
 * item and logs "Delete"; choice 1 shows its details and logs "Details", unless action mode has
 * started, in which case it only dismisses the progress dialog.
 */
package com.lge.gallery.rc.app;

import android.content.DialogInterface;

import com.lge.gallery.data.core.MediaItem;

import java.util.ArrayList;

class ItemActionClickListener implements DialogInterface.OnClickListener {
    final MediaItem item;
    final int position;
    final AbstractListFragment fragment;

    ItemActionClickListener (final AbstractListFragment fragment, final MediaItem mediaItem, final int position) {
        super();
        this.fragment = fragment;
        this.item = mediaItem;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            // The single item and position are wrapped in lists to reuse the multi-item delete
            // path.
            ArrayList<MediaItem> items = new ArrayList<>();
            ArrayList<Integer> positions = new ArrayList<>();
            items.add(this.item);
            positions.add(this.position);
            fragment.deleteItems(items, positions);
            fragment.logAction(true, "Delete");
        }
        else if (which == 1) {
            if (fragment.actionModeStarted)
                fragment.dismissProgressDialog();
            else {
                fragment.showDetails(this.position);
                fragment.logAction(true, "Details");
            }
        }
    }

}
