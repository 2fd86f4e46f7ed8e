package com.lge.gallery.rc.app;

import com.lge.gallery.ui.RefreshListener;

class ViewRefreshListener implements RefreshListener {
    final AbstractListFragment fragment;

    ViewRefreshListener (final AbstractListFragment fragment0) {
        super();
        this.fragment = fragment0;
    }

    /**
     * A refresh only closes the progress dialog and reloads nothing.
     */
    @Override
    public void refresh() {
        fragment.dismissProgressDialog();
    }

}
