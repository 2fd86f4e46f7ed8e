/*
 * Touch listener that reports every touch as handled; it is set on the child layouts so their
 * touches stop there.
 */
package com.lge.camera.settings;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener {
    final SettingIntegrateMenu menu;

    TouchBlockListener(SettingIntegrateMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
