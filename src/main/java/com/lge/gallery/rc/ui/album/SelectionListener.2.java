package com.lge.gallery.rc.ui.album;

import java.util.ArrayList;

/**
 * Interface to handle selection changed 
 */
public interface SelectionListener {
    /**
     * Receives the selection as a list of integers each time it changes.
     */
    void onSelectionChanged(ArrayList<Integer> selected);
}
