/*
 * Turns scroll callbacks into lifecycle calls on the activity: starting a scroll pauses it and
 * ending one resumes it.
 */
package com.lge.gallery.pagestate;

import com.lge.gallery.util.ScrollListener;

class ResumePauseBridge implements ScrollListener {
    final GalleryActivity activity;

    ResumePauseBridge(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
        activity.onResume();
    }

    @Override
    public void onStart() {
        activity.onPause();
    }
}
