/*
 * Hands a DeleteTask instance to its implementer through onDeleteTaskReady.
 */
package com.lge.gallery.rc.ui.ui2d;

public interface DeleteTaskListener {
    void onDeleteTaskReady(DeleteTask deleteTask);
}
