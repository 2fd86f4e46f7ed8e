/*
 * Stores each path chosen through the path listener as the device name in preferences, using the
 * activity's application context.
 */
package com.lge.gallery.rc.app;

import com.lge.gallery.rc.helper.OscPreferences;
import com.lge.gallery.rc.ui.ui2d.PathListener;

class PathSelectionListener implements PathListener {
    final SlidingListActivity activity;

    PathSelectionListener(SlidingListActivity slidingListActivity) {
        super();
        this.activity = slidingListActivity;
    }

    @Override
    public void onPathSelected(String path) {
        OscPreferences.setDeviceName(this.activity.getApplicationContext(), path);
    }

}
