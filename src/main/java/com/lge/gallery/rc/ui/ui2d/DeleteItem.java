/*
 * Records one deleted media path with its list position, and comparing items orders them by
 * ascending position.
 */
package com.lge.gallery.rc.ui.ui2d;

import com.lge.gallery.data.core.Path;

public class DeleteItem implements Comparable {
    final DeleteTask owner;
    public int position;
    public Path mediaFile;

    public DeleteItem(DeleteTask owner, int position, Path mediaFile) {
        this.owner = owner;
        this.position = position;
        this.mediaFile = mediaFile;
    }

    public int compareByPosition(DeleteItem another) {
        // The subtraction gives the sign: positions 7 and 3 return 4, so 7 sorts after 3.
        return this.position - another.position;
    }

    @Override
    public int compareTo(Object o) {
        return compareByPosition((DeleteItem) o);
    }
}
