package com.lge.camera.components;

/**
 * Runs when the shutter button has been held for the long-press delay: marks it long-pressed and
 * reports the long press.
 */
class LongPressTask implements Runnable {
    final ShutterButton button;

    LongPressTask(ShutterButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.longPressed = true;
        button.performLongClick();
    }
}
