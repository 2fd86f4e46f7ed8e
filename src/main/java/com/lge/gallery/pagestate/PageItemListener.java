/*
 * Combines select-all and resume and pause callbacks with notices for updated items and changed
 * slots.
 */
package com.lge.gallery.pagestate;

import com.lge.gallery.data.core.Path;
import com.lge.gallery.loader.SelectAllListener;

public interface PageItemListener extends SelectAllListener, ResumePauseListener {
    void onItemUpdated(int index, Path item);
    void onSlotChanged(long key, boolean isTop);
}
