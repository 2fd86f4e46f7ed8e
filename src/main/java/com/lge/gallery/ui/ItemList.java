/*
 * First-in, first-out queue of render tasks backed by an ArrayList with no locking, so callers
 * such as ItemFiller synchronize on the list.
 */
package com.lge.gallery.ui;

import java.util.ArrayList;

public class ItemList<T extends RenderTask> {
    private ArrayList<T> items;

    public ItemList() {
        this.items = new ArrayList<T>();
    }

    public T take() {
        // Removes the head, or returns null when the list is empty.
        return this.items.size() > 0 ? this.items.remove(0) : null;
    }

    public boolean addItem(T item) {
        // Returns true only when the list was empty before the add.
        boolean isEmpty = this.items.size() == 0;
        this.items.add(item);
        return isEmpty;
    }

    public void clear() {
        this.items.clear();
    }

    public int size() {
        return this.items.size();
    }

    public boolean isEmpty() {
        return this.items.size() == 0;
    }
}
