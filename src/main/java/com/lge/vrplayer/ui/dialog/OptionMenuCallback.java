package com.lge.vrplayer.ui.dialog;

/**
 * A class that handles user interaction on Dialog Items Also handles dismiss of
 * dialogs
 */
public interface OptionMenuCallback {

    /**
     * This is called after a choice, a close or a cancel in the option dialogs, but not after a
     * settings item pick.
     */
    void onMenuDismissed();

    void onItemSelected(int itemId);

    void onSpeedSelected(boolean checked);

    void onDoAfterPlaySelected(int which);

    void onRatioSelected(int which);

}
