/*
 * Dialog click handler that only dismisses the dialog, for any button; the stored fragment is
 * never read.
 */
package com.lge.gallery.rc.app;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AbstractListFragment fragment;

    DialogDismissListener (final AbstractListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
        dialog.dismiss();

    }

}
