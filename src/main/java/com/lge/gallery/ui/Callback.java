/*
 * ItemFiller calls onUpdate while working through its queue of render tasks, so a listener can
 * react to upload progress.
 */
package com.lge.gallery.ui;

public interface Callback {
    public void onUpdate();
}
