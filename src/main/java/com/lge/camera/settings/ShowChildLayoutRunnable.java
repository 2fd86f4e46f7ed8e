/*
 * Slides the child panel in from the left, then posts a ScrollToSelectedTask so the list scrolls
 * to the current value once the slide has started.
 */
package com.lge.camera.settings;

import android.view.View;

import com.lge.camera.util.ViewAnimator;

class ShowChildLayoutRunnable implements Runnable {
    final IntegrateSettingMenu menu;
    final boolean animate;
    final boolean forceShow;
    final View view;
    final String key;

    ShowChildLayoutRunnable(IntegrateSettingMenu integrateMenu, boolean animateFlag, boolean forceFlag, View childView, String settingKey) {
        this.menu = integrateMenu;
        this.animate = animateFlag;
        this.forceShow = forceFlag;
        this.view = childView;
        this.key = settingKey;
    }

    @Override
    public void run() {
        // The slide is skipped only when animate is true and forceShow is false.
        if (!this.animate || this.forceShow) {
            ViewAnimator.slideHorizontalFromLeft(this.view, true, null);
        }
        this.menu.host.postOnUiThread(new ScrollToSelectedTask(this, this.menu), 0);
    }
}
