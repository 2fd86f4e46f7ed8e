/*
 * Handles the swap-camera setting. It closes the settings menu and refreshes the quick buttons. It
 * sets the settings-expand, both swap-camera and flash buttons with arguments 0 and false. Then it
 * queues the swap on the owner's handler and starts the switching animation.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ChildSettingUpdater;
import com.lge.camera.res.ViewIds;

class SwapCameraUpdater extends ChildSettingUpdater {
    final OscCameraModule3 owner;

    SwapCameraUpdater(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void update(Object settingView, String key, String value) {
        this.owner.mGet.removeSettingMenu(true);
        if (this.owner.mQuickButtonManager != null) {
            this.owner.mQuickButtonManager.updateButtons(100);
            this.owner.mQuickButtonManager.setButtonState(ViewIds.quick_button_setting_expand, 0, false);
            this.owner.mQuickButtonManager.setButtonState(ViewIds.quick_button_swap_camera, 0, false);
            this.owner.mQuickButtonManager.setButtonState(ViewIds.quick_button_swap_camera_focusable, 0, false);
            this.owner.mQuickButtonManager.setButtonState(ViewIds.quick_button_flash, 0, false);
        }
        if (this.owner.mHandler != null) {
            CameraLog.i("OscCameraApp", "-swap- mChildSettingUpdater_swapCamera");
            if (!this.owner.mGet.isAnimationShowing()) {
                // Pending message 6 is removed before sending, so only one swap request is queued;
                // while an animation is showing, no message is sent at all.
                this.owner.mHandler.removeMessages(6);
                this.owner.mHandler.sendEmptyMessage(6);
                this.owner.mGet.startCameraSwitchingAnimation(1);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return this.owner.isSettingMenuItemAvailable();
    }
}
