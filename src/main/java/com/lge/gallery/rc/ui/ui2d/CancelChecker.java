/*
 * Lets a loading dialog poll, about once a second, whether to close early.
 */
package com.lge.gallery.rc.ui.ui2d;

public interface CancelChecker {
    public boolean isCancelRequested();
}
