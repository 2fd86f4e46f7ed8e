/*
 * Callbacks through which OptionMenuUIProc reports dialog choices and brightness changes to its
 * host; resumeByOptionMenu is sent when most of its dialogs close.
 */
package com.lge.vrplayer.ui.optionui;

import android.widget.SeekBar;

public interface OptionMenuUIProcInterface {

    void resumeByOptionMenu();

    void onPlaySpeedUIVisibleChange(boolean isNormal);

    void onAfterPlaySelectedItem(int id);

    void onSettingsSelectedItem(int id);

    void onBrightnessProgressChanged(int progress, boolean fromUser);

    void onBrightnessStartTrackingTouch();

    void onBrightnessStopTrackingTouch();

    void onBrightnessCheckedChanged(boolean isChecked);

    void onBrightnessDialogPositive();

    void onBrightnessDialogCancel();

    void onBrightnessSetSeekBar(SeekBar seekbar);
}
