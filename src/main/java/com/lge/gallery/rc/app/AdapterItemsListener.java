/*
 * Scroll listener that, on each scroll callback, passes the adapter's current item count to the
 * list content view so it can recompute its visible range.
 */
package com.lge.gallery.rc.app;

import android.support.v7.widget.RecyclerView;

class AdapterItemsListener extends RecyclerView.OnScrollListener {
    final ListContentView listContent;

    AdapterItemsListener(ListContentView listContentView) {
        this.listContent = listContentView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.listContent.updateVisibleRange(recyclerView.getAdapter().getItemCount());
    }
}
