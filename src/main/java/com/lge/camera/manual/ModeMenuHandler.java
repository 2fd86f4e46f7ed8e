/*
 * Fades a ModeMenuView's menu layout in or out on the handler's thread, choosing by message code:
 * 1 shows, 2 hides, and any other code is ignored. Both cases read the view's menuLayout and
 * controller fields directly, so the view must have set them before messages arrive.
 */
package com.lge.camera.manual;

import android.os.Handler;
import android.os.Message;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ViewAnimator;

class ModeMenuHandler extends Handler {
    final ModeMenuView modeMenuView;

    ModeMenuHandler(ModeMenuView modeMenuView) {
        this.modeMenuView = modeMenuView;
    }

    @Override
    public void handleMessage(Message msg) {
        CameraLog.d("OscCameraApp", "handleMessage what =" + msg.what);
        switch (msg.what) {
            case 1:
                // Shows only when the layout is not already VISIBLE (0) and no timer-shot
                // countdown is running, and enables the menu before the 300 ms fade starts.
                if (this.modeMenuView.menuLayout != null && this.modeMenuView.controller.checkModuleValidate(1) && this.modeMenuView.controller.checkModuleValidate(96) && !this.modeMenuView.controller.isTimerShotCountdown() && this.modeMenuView.menuLayout.getVisibility() != 0) {
                    this.modeMenuView.setMenuEnabled(true);
                    ViewAnimator.setFadeVisible(this.modeMenuView.menuLayout, true, 300L, null);
                    return;
                }
                return;
            case 2:
                if (this.modeMenuView.menuLayout != null && this.modeMenuView.controller.checkModuleValidate(1)) {
                    ViewAnimator.setFadeVisible(this.modeMenuView.menuLayout, false, 300L, null);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
