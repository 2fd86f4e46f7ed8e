/*
 * Finishes the animated hide that HideChildLayoutTask starts. When the slide-out ends, it makes
 * the child layout GONE (8 is View.GONE) and tells the group manager.
 */
package com.lge.camera.settings;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final HideChildLayoutTask parentTask;

    HideAnimationListener(HideChildLayoutTask hideTask) {
        this.parentTask = hideTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Rechecked at the end because releaseResources can null childLayout while the slide is
        // still running.
        if (this.parentTask.menu.childLayout != null && this.parentTask.menu.settingMenuData.hasGroups()) {
            this.parentTask.menu.childLayout.setVisibility(8);
            this.parentTask.menu.settingMenuData.onChildLayoutHidden();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
