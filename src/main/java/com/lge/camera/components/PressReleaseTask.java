package com.lge.camera.components;

/**
 * Reports the shutter button's pressed state after the current event, so that a release is
 * reported after the click it belongs to.
 */
class PressReleaseTask implements Runnable {
    final ShutterButton button;
    final boolean pressed;

    PressReleaseTask(ShutterButton button, boolean pressed) {
        this.button = button;
        this.pressed = pressed;
    }

    @Override
    public void run() {
        ShutterButton.notifyPressed(button, pressed);
    }
}
