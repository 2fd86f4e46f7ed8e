/*
 * Dialog click handler whose onClick does nothing for any button; the fragment it holds is never
 * read.
 */
package com.lge.gallery.rc.app;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final AbstractListFragment fragment;

    NoOpClickListener (final AbstractListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {
    }

}
