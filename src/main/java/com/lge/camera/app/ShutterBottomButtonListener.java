/*
 * Connects the bottom shutter button to the owning module. Presses are ignored, releases go to
 * doReleaseShutterButton (shared with the top button), focus changes and clicks go to
 * bottom-specific methods, and the button is given the owner's handler.
 */
package com.lge.camera.app;

import android.os.Handler;

import com.lge.camera.components.ShutterButtonListener;

class ShutterBottomButtonListener implements ShutterButtonListener {
    final OscCameraModule3 owner;

    ShutterBottomButtonListener(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPressed() {
    }

    @Override
    public void onReleased() {
        this.owner.doReleaseShutterButton();
    }

    @Override
    public void onFocusChanged(boolean focus) {
        this.owner.onShutterBottomButtonFocus(focus);
    }

    @Override
    public void onClicked() {
        this.owner.onShutterBottomButtonClickListener();
    }

    @Override
    public Handler getHandler() {
        return this.owner.mHandler;
    }
}
