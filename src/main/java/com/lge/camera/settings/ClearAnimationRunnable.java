/*
 * Clears whatever animation is still attached to the given view when it runs; show() posts it 300
 * ms after starting the slide-out.
 */
package com.lge.camera.settings;

import android.view.View;

class ClearAnimationRunnable implements Runnable {
    final SettingIntegrateMenu menu;
    final View view;

    ClearAnimationRunnable(SettingIntegrateMenu menu, View view) {
        this.menu = menu;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.clearAnimation();
    }
}
