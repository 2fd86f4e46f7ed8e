/*
 * Forwards clicks on the parent button and each term button to the menu's handleButtonClick, which
 * tells them apart by view id.
 */
package com.lge.camera.manual;

import android.view.View;

class IntervalShotClickListener implements View.OnClickListener {
    final IntervalShotMenu menu;

    IntervalShotClickListener(IntervalShotMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.handleButtonClick(v);
    }
}
