/*
 * Item provider over the fragment's grid adapter. It remembers one position, 0 until setPosition
 * is called, and getItem returns the details of the item there, or null when the adapter returns
 * no item. getCount reports the adapter's item count.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.ui.ItemProvider;

class PositionProvider implements ItemProvider {
    private int position;
    final AbstractListFragment fragment;

    PositionProvider (final AbstractListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int setPosition (final int pos) {
        this.position = pos;
        return pos;
    }

    @Override
    public MediaDetails getItem() {
        MediaItem item = fragment.adapter.getAdapter().getItem(this.position);
        MediaDetails details = null;
        if (item != null)
            details = item.getDetails();

        return details;
    }

    @Override
    public int getCount() {
        return fragment.adapter.getAdapter().getItemCount();
    }

    @Override
    public int getPosition() {
        return this.position;
    }
}
