/*
 * Notified with the request code after a viewer activity has started.
 */
package com.lge.gallery.rc.helper;

public interface ViewStartListener {
    void onViewStarted(int requestCode);
}
