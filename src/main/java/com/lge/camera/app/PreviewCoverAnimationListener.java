/*
 * Animation listener that hides the preview cover when an animation ends; start and repeat events
 * are ignored.
 */
package com.lge.camera.app;

import android.view.animation.Animation;

class PreviewCoverAnimationListener implements Animation.AnimationListener {
    final CameraModuleBase module;

    PreviewCoverAnimationListener(CameraModuleBase cameraModuleBase) {
        this.module = cameraModuleBase;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the cover also stops taking layout space.
        this.module.mGet.setPreviewCoverVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
