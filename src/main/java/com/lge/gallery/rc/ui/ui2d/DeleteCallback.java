/*
 * Receives the items a DeleteTask actually deleted, on the UI thread.
 */
package com.lge.gallery.rc.ui.ui2d;

import java.util.ArrayList;

public interface DeleteCallback {
    void onDeleted(ArrayList<DeleteItem> deletedItems);
}
