package com.lge.gallery.pagestate;

/** One load in the adapter's order: the item at offset from the current one, and what to load. */
class PrefetchOffset {
    /** 1 the screen bitmap, 2 the region decoder, 3 the large bitmap. */
    final int kind;
    final int offset;

    PrefetchOffset(int offset, int kind) {
        this.offset = offset;
        this.kind = kind;
    }
}
