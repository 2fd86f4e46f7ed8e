/*
 * Declares one callback that delivers an updated tab title string.
 */
package com.lge.gallery.rc.ui.ui2d;

public interface LabelUpdateListener {
    public void onTabTitleUpdate(String title);
}
