/*
 * Connects the top shutter button to the owning module. Presses are ignored, releases go to
 * doReleaseShutterButton (shared with the bottom button), focus changes and clicks go to
 * top-specific methods, and the button is given the owner's handler.
 */
package com.lge.camera.app;

import android.os.Handler;

import com.lge.camera.components.ShutterButtonListener;

class ShutterTopButtonListener implements ShutterButtonListener {
    final OscCameraModule3 owner;

    ShutterTopButtonListener(OscCameraModule3 owner) {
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
        this.owner.onShutterTopButtonFocus(focus);
    }

    @Override
    public void onClicked() {
        this.owner.onShutterTopButtonClickListener();
    }

    @Override
    public Handler getHandler() {
        return this.owner.mHandler;
    }
}
