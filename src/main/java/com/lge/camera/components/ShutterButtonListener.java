package com.lge.camera.components;

import android.os.Handler;

/**
 * What a ShutterButton reports: focus (pressed down or let go), a click, a long press, a release
 * without click (the finger slid off), and the handler that its long-press check runs on.
 */
public interface ShutterButtonListener {
    void onFocusChanged(boolean focus);

    void onClicked();

    void onPressed();

    void onReleased();

    Handler getHandler();
}
