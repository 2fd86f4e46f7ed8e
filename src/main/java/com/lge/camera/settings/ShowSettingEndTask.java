/*
 * Final step of showing the panel, posted by setVisible. It marks the quick setting button as
 * selected, makes the parent list visible, optionally slides the first panel in, and notifies the
 * host.
 */
package com.lge.camera.settings;

import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.util.ViewAnimator;

class ShowSettingEndTask extends UiTask {
    final SettingIntegrateMenu menu;
    final boolean visible;

    ShowSettingEndTask(SettingIntegrateMenu menu, UiTaskHost host, boolean visible) {
        super(host);
        this.menu = menu;
        this.visible = visible;
    }

    @Override
    public void execute() {
        // Skipped when the view is gone or locked, so a show posted before a removal does not act
        // on a panel being torn down.
        if (this.menu.parentView == null || this.menu.isLocked) {
            CameraLog.log("OscCameraApp", "settingView : showSettingView - return");
            return;
        }
        this.menu.host.setQuickButtonSelected(ViewIds.quick_button_setting_expand, true);
        this.menu.parentListView.setVisibility(0);
        // visible true, passed from setTouchEnabled's reverse flag, makes the list appear without
        // the slide-in animation.
        if (!this.visible) {
            ViewAnimator.slideHorizontalFromLeft(this.menu.firstRotateLayout, true, null);
        }
        this.menu.host.onShowSettingEnd();
    }
}
