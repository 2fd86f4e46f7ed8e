package com.lge.gallery.rc.app;

import android.support.v7.widget.em;
import android.support.v7.widget.fj;

class AdapterItemsListener extends fj {
    final ListContentView listContent;

    AdapterItemsListener(ListContentView listContentView) {
        this.listContent = listContentView;
    }

    /**
     * Every call passes the adapter's a() value to updateVisibleRange, whatever dx and dy are.
     */
    @Override
    public void a(em recyclerView, int dx, int dy) {
        this.listContent.updateVisibleRange(recyclerView.getAdapter().a());
    }
}
