/*
 * Connects a slide animation of the mode menu to the controller. At the start it sets the quick
 * button's selected state to match whether the menu is appearing. At the end it either makes the
 * view visible or posts a task that hides and tears down the menu. showQuick carries the
 * controller's shouldUpdateBackKey flag.
 */
package com.lge.camera.settings;

import android.view.View;
import android.view.animation.Animation;

class ModeMenuAnimationListener implements Animation.AnimationListener {
    final ModeMenuController owner;
    final boolean showQuick;
    final String modeKey;
    final boolean visible;
    final View view;

    ModeMenuAnimationListener(ModeMenuController owner, boolean visible, View view, boolean showQuick, String modeKey) {
        this.owner = owner;
        this.visible = visible;
        this.view = view;
        this.showQuick = showQuick;
        this.modeKey = modeKey;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.owner.host.setQuickButtonSelected(owner.getQuickButtonId(), owner.getSelectedIndex(), this.visible);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation ani) {
        if (this.view != null) {
            if (this.visible) {
                this.view.setVisibility(0);
                return;
            }
            this.owner.host.postOnUiThread(new HideMenuRunnable(this, this.owner), 0);
        }
    }
}
