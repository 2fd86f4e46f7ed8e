/*
 * One-shot global layout listener: on its first layout callback it removes itself from the tree
 * observer of the activity's camera_base view and does nothing else.
 */
package com.lge.camera.app;

import android.view.ViewTreeObserver;
import com.lge.camera.res.ViewIds;

class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseCameraActivity2 activity;

    GlobalLayoutRemover(BaseCameraActivity2 baseCameraActivity2) {
        this.activity = baseCameraActivity2;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.findViewById(ViewIds.camera_base).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
