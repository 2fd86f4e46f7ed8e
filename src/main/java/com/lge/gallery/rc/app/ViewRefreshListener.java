/*
 * Refresh listener whose refresh only dismisses the fragment's progress dialog and reloads no
 * content.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.ui.RefreshListener;

class ViewRefreshListener implements RefreshListener {
    final AbstractListFragment fragment;

    ViewRefreshListener (final AbstractListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.dismissProgressDialog();
    }

}
