package com.lge.vrplayer.ui.playerui;

/**
 * What the controller overlay (PlayerUiProc and its listeners) reports to its owner: the renamed
 * PlayerUIProcInterface plus the touch lock.
 */
public interface PlayerControlCallback {
    void onPlayPause(boolean playing);

    void onSpeedChanged(float speed);

    void onSoundClick();

    void onRepeat(boolean forward, int repeatCount);

    void onRepeatPress();

    void onRepeatRelease(boolean forward, boolean repeated);

    void onProgressChanged(int progress);

    void onProgressChanged(int progress, boolean fromUser);

    void onPreparingShown();

    void onPreparingCanceled();

    void onBufferingVisible();

    void onBufferingCanceled();

    void onErrorDialogDismissed();

    void onTouchLockClick();

    void onTouchUnlockClick();
}
