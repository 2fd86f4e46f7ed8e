/*
 * Handles taps on the parent settings list. A tap first closes an open child panel, and a tap on
 * the row that opened it stops there. Otherwise, after the module check, the selection and child
 * lists are cleared and the tapped key chooses the action. Size and angle keys open their child
 * panels, two video keys go to onParentItemSelected, and the remaining keys cycle or toggle a
 * value and report it to the host.
 */
package com.lge.camera.settings;

import android.view.View;
import android.widget.AdapterView;

import com.lge.camera.log.DeviceModel;
import com.lge.camera.util.CameraLog;

class ParentItemClickListener implements AdapterView.OnItemClickListener {
    final IntegrateSettingMenu menu;

    ParentItemClickListener(IntegrateSettingMenu integrateMenu) {
        this.menu = integrateMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // By short-circuit order, getItemAt(pos) is reached only once parentItemAdapter is known
        // to be non-null; a disabled row ignores the tap.
        if (this.menu.itemList != null && this.menu.parentItemAdapter != null && this.menu.settingMenuData.hasGroups() && this.menu.parentListView != null && this.menu.parentItemAdapter.getItemAt(pos).isEnabled()) {
            if (this.menu.arrowView != null) {
                this.menu.arrowView.setVisibility(View.INVISIBLE);
            }
            int selectedPosition = -1;
            // The previous selection is read first because hideChildLayout resets it to -1;
            // hideChildLayout(true, 0) posts the hide.
            if (this.menu.isChildLayoutVisible()) {
                selectedPosition = this.menu.parentItemAdapter.getSelectedPosition();
                this.menu.hideChildLayout(true, 0);
                if (selectedPosition == pos) {
                    return;
                }
            }
            if (this.menu.isModuleValid()) {
                SettingMenuItem item = this.menu.parentItemAdapter.getItemAt(pos);
                // Cleared before any branch so that a panel opened below marks its own row.
                // clearLists empties the child lists, so updateSetting's appends start from
                // nothing.
                this.menu.parentItemAdapter.setSelectedPosition(-1);
                this.menu.settingMenuData.clearLists();
                String key = item.getValueKey();
                ListPreference2 pref;
                int newIdx;
                int nextTimer;
                String currentTimerValue;
                String newTimerValue;
                String currentAudioMode;
                String audioMode;
                String currentHdrMode;
                String hdrMode;
                String stabilization;
                CameraLog.print("OscCameraApp", "mParentItemClickListener key = " + key);
                String value;
                // Only picture-size reaches the size path here; applySizeSettings refreshes the
                // video list as well.
                if ("picture-size".equals(key)) {
                    this.menu.updateSettingWithRotation(key, pos);
                } else if ("key_angle".equals(key)) {
                    this.menu.applyAngleSetting(key, pos);
                } else if ("key_manual_video_size".equals(key) || "key_video_framerate".equals(key)) {
                    this.menu.onParentItemSelected(key, pos);
                } else if ("key_video_bitrate".equals(key)) {
                    // Steps to the next entry value with wraparound: with three entries and
                    // current index 2, nextIdx 3 exceeds 2 and becomes 0. With no preference, the
                    // value stays empty and is still applied and reported.
                    pref = this.menu.getConfig(true).getListPreference("key_video_bitrate");
                    value = "";
                    if (pref != null) {
                        newIdx = pref.indexOfValue(pref.getValue());
                        int nextIdx = newIdx + 1;
                        if (nextIdx > pref.getEntryValues().length - 1) {
                            nextIdx = 0;
                        }
                        value = pref.getEntryValue(nextIdx);
                    }
                    this.menu.applyValue(key, value, true);
                    this.menu.host.childSettingMenuClicked(key, value);
                } else if ("key_camera_timer".equals(key)) {
                    // Cycles 0 to 3 to 10 and back to 0, and any other stored value also gives 0.
                    // Unlike bitrate, no value is applied here; only the host is told.
                    nextTimer = 0;
                    currentTimerValue = this.menu.getValueString("key_camera_timer");
                    if ("0".equals(currentTimerValue)) {
                        nextTimer = 3;
                    } else if ("3".equals(currentTimerValue)) {
                        nextTimer = 10;
                    } else if ("10".equals(currentTimerValue)) {
                        nextTimer = 0;
                    }
                    newTimerValue = String.valueOf(nextTimer);
                    this.menu.host.childSettingMenuClicked(key, newTimerValue);
                } else if ("key_geotagging".equals(key)) {
                    // "on" turns off; any other value, null included, turns on.
                    if ("on".equals(this.menu.getValueString("key_geotagging"))) {
                        newIdx = 0;
                    } else {
                        newIdx = 1;
                    }
                    value = newIdx != 0 ? "on" : "off";
                    this.menu.host.childSettingMenuClicked(key, value);
                } else if ("key-logo".equals(key)) {
                    if ("on".equals(this.menu.getValueString("key-logo"))) {
                        newIdx = 0;
                    } else {
                        newIdx = 1;
                    }
                    value = newIdx != 0 ? "on" : "off";
                    this.menu.host.childSettingMenuClicked(key, value);
                } else if ("key_audio".equals(key)) {
                    // On a full camera, the mode cycles 5.1 to 2 to FOA and back to 5.1. From 2 it
                    // goes to 5.1 instead of FOA when DeviceModel.isNetworkReady is false, and
                    // unknown values go to 5.1. Otherwise it alternates between 2 and 5.1, with
                    // unknown values giving 2. The result is both applied and reported.
                    currentAudioMode = this.menu.getValueString("key_audio");
                    audioMode = "";
                    if (this.menu.host.isFullCamera()) {
                        audioMode = "5.1";
                        if ("5.1".equals(currentAudioMode)) {
                            audioMode = "2";
                        } else if ("2".equals(currentAudioMode)) {
                            audioMode = DeviceModel.isNetworkReady() ? "FOA" : "5.1";
                        } else if ("FOA".equals(currentAudioMode)) {
                            audioMode = "5.1";
                        }
                    } else {
                        audioMode = "2";
                        if ("2".equals(currentAudioMode)) {
                            audioMode = "5.1";
                        }
                    }
                    this.menu.applyValue("key_audio", audioMode, true);
                    this.menu.host.childSettingMenuClicked(key, audioMode);
                } else if ("hdr-mode".equals(key)) {
                    // Cycles 2 to 0 to 1 to 2, and any other stored value restarts at 2. Only the
                    // host is told.
                    currentHdrMode = this.menu.getValueString("hdr-mode");
                    hdrMode = "2";
                    if ("2".equals(currentHdrMode)) {
                        hdrMode = "0";
                    } else if ("0".equals(currentHdrMode)) {
                        hdrMode = "1";
                    } else if ("1".equals(currentHdrMode)) {
                        hdrMode = "2";
                    }
                    this.menu.host.childSettingMenuClicked(key, hdrMode);
                } else if ("key_steady_video".equals(key)) {
                    // The same on/off toggle as geotagging, reported only to the host.
                    if ("on".equals(this.menu.getValueString("key_steady_video"))) {
                        newIdx = 0;
                    } else {
                        newIdx = 1;
                    }
                    stabilization = newIdx != 0 ? "on" : "off";
                    this.menu.host.childSettingMenuClicked(key, stabilization);
                } else {
                    // Any other key is reported with an empty value, leaving the reaction to the
                    // host.
                    this.menu.host.childSettingMenuClicked(key, "");
                }
                // Runs after every branch, including those that open a child panel, so the cleared
                // selection is redrawn.
                this.menu.parentItemAdapter.notifyChangedSafely();
            }
        }
    }
}
