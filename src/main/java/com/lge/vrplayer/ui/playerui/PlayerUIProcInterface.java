/*
 * Declares the callbacks a player UI uses for play and pause, speed, volume, repeat seeking,
 * progress-bar seeks, and connecting, buffering and error dialog events.
 */
package com.lge.vrplayer.ui.playerui;

/**
 * @class public interface PlayerUIProcInterface
 * @brief Player UI processing interface
 */
public interface PlayerUIProcInterface {
    void onPlayBtnClick(boolean play);
    void onSpeedChange(float value);
    void onVolumeClick();
    void onRepeat(boolean forward, int repeat_cnt);
    void onRepeatDown();
    void onRepeatUp(boolean forward, boolean first_time);
    void onProgreesbar(int current_pos);
    /**
     * Overload of the progress-bar callback that adds a start flag beside the position.
     */
    void onProgreesbar(int current_pos, boolean start);

    void onConnectingProgressDialogShow();
    void onConnectingProgressDialogCanceled();

    void onBufferingProgressDialogShow();
    void onBufferingProgressDialogCanceled();

    void onErrorPopupClosed();

}
