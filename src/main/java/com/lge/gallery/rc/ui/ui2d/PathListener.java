/*
 * Receives a selected path as a string.
 */
package com.lge.gallery.rc.ui.ui2d;

public interface PathListener {
    void onPathSelected(String path);
}
