package com.lge.gallery.pagestate;

import com.lge.gallery.data.core.ContentListener;

/** Wakes the adapter's loader when the shown set changes. */
class ItemController implements ContentListener {
    final PhotoDataAdapter owner;

    ItemController(PhotoDataAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onContentDirty() {
        if (owner.mLoader != null) owner.mLoader.wake();
    }
}
