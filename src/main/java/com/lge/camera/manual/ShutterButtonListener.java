/*
 * Receives shutter UI events: clicks, long clicks and focus changes for photo capture, extra
 * buttons and the top and bottom buttons, plus video pause, resume, shutter and stop.
 */
package com.lge.camera.manual;

public interface ShutterButtonListener {

    void onSnapShotButtonClicked();

    void onShutterLargeButtonClicked();

    void onShutterLargeButtonLongClicked();

    /**
     * id tells which extra button was pressed.
     */
    void onExtraButtonClicked(int id);

    void onShutterBottomButtonClickListener();

    void onShutterBottomButtonFocus(boolean focus);

    void onShutterTopButtonClickListener();

    void onShutterTopButtonFocus(boolean focus);

    void onVideoPauseClicked();

    void onVideoResumeClicked();

    void onVideoShutterClicked();

    void onVideoStopClicked(boolean isExtendedCaptured);
}
