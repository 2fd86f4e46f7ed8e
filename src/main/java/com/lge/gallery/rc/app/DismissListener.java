/*
 * Ends the fragment's selection mode whenever the dialog it is attached to is dismissed, by any
 * means.
 */
package com.lge.gallery.rc.app;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final AbstractListFragment fragment;

    DismissListener (final AbstractListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        fragment.finishSelectionMode();
    }

}
