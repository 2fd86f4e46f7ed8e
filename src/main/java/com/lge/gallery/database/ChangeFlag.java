/*
 * Holds one public dirty flag; markDirty only sets it, never clears it.
 */
package com.lge.gallery.database;

public class ChangeFlag {
    public boolean dirty;

    public void markDirty() {
        dirty = true;
    }
}
