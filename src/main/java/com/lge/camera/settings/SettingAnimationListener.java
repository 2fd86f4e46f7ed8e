/*
 * Listens to the slide-out of the menu's first rotate layout. When the slide-out ends, it tells
 * the host that removal finished and posts RemoveSettingViewAllTask to tear the view down; start
 * and repeat events are ignored.
 */
package com.lge.camera.settings;

import android.view.animation.Animation;

class SettingAnimationListener implements Animation.AnimationListener {
    final SettingIntegrateMenu menu;

    SettingAnimationListener(SettingIntegrateMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.menu.host.onRemoveSettingEnd();
        this.menu.host.postOnUiThread(new RemoveSettingViewAllTask(this, this.menu), 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
