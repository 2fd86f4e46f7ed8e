/*
 * Wires up the touch handling of a manual camera control panel: five panel buttons, a reset
 * button, two auto buttons, a background layout and five drum wheels. Each panel button posts a
 * runnable through sendItemClickRunnable that works as a toggle. If the button is already
 * selected, the runnable deselects it and removes its wheel. Otherwise it syncs that wheel to the
 * current value and shows it, removing the other wheels. Each wheel listener acts only when a
 * scroll is released: it stores the picked value in a shared field, saves it with mGet.setSetting
 * and applies it through a fresh OscParameters passed to mGet.setParameters. The ISO and
 * shutter-speed paths share the mIsISOFakeValue and mIsSSFakeValue flags, so releasing either
 * wheel also resends the other wheel's stored value.
 */
package com.lge.camera.managers;

import android.view.MotionEvent;
import android.view.View;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.DrumController;
import com.lge.camera.components.DrumControllerBase;
import com.lge.camera.components.DrumItem;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ManualModeItem;
import com.lge.osc.options.OscParameters;

/**
 * The set*Listener methods attach listeners to views and wheels held in inherited fields. Each one
 * checks its view for null first, so calling it before that view exists attaches nothing.
 */
public abstract class ManualComponentsManager extends ManualComponentsManagerBase {
    public ManualComponentsManager(ManualModeInterface iface) {
        super(iface);
    }

    /**
     * Toggle for the WB panel button, using item code 4 for the workable check, lock bit, wheel
     * lookup and info update.
     */
    protected void setWBBtnListener() {
        if (this.mPanelBtnWB != null) {
            this.mPanelBtnWB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The workable check runs when the click arrives, before the runnable is
                    // posted; the runnable itself runs whenever sendItemClickRunnable schedules
                    // it.
                    if (ManualComponentsManager.this.isItemPanelWorkable(4)) {
                        ManualComponentsManager.this.sendItemClickRunnable(new Runnable() {
                            public void run() {
                                // A missing button is handled the same way as an already-selected
                                // one: the toggle-off path runs and returns, so none of the
                                // selection steps below happen.
                                if (ManualComponentsManager.this.mPanelBtnWB == null || ManualComponentsManager.this.mPanelBtnWB.isSelected()) {
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnWB, false, 0);
                                    ManualComponentsManager.this.removeWheelController(4);
                                    return;
                                }
                                ManualComponentsManager.this.onPanelButtonClicked();
                                if (ManualComponentsManager.this.mListener != null) {
                                    ManualComponentsManager.this.mListener.onManualPanelShown();
                                }
                                ManualModeItem item = ManualComponentsManager.this.getManualModeItem(4);
                                if (!(item == null || ManualComponentsManager.this.mWhiteBalance == null)) {
                                    // Only when bit 4 is clear in getLockedMode does this set the
                                    // manual lock parameters, restart the highlight and copy
                                    // mCurWB into mWBWhiteValue. When the bit is set,
                                    // mWBWhiteValue keeps whatever it held before.
                                    if ((ManualComponentsManager.this.getLockedMode() & 4) == 0) {
                                        ManualComponentsManager.this.setManualLockParameters(4);
                                        if (ManualComponentsManager.this.mManualModeUpdateHandler != null) {
                                            // All info text colours are reset with code 31 and -1,
                                            // and then only WB gets COLOR_OPTIMIZE. Message 6 is
                                            // removed before it is re-sent with a 1000 ms delay,
                                            // so quick repeated clicks restart a single one-second
                                            // timer instead of queuing several.
                                            ManualComponentsManager.this.updateInfoTextColor(31, -1);
                                            ManualComponentsManager.this.mManualModeUpdateHandler.removeMessages(6);
                                            ManualComponentsManager.this.updateInfoTextColor(4, ManualManagerBase.COLOR_OPTIMIZE);
                                            ManualComponentsManager.this.mManualModeUpdateHandler.sendEmptyMessageDelayed(6, 1000);
                                        }
                                        // The (int) cast narrows mCurWB to fit the int field
                                        // mWBWhiteValue.
                                        ManualComponentsManager.this.mWBWhiteValue = (int) ManualComponentsManager.this.mCurWB;
                                    }
                                    // Linear search for the entry equal to mWBValue. If nothing
                                    // matches, the loop ends without calling setSelectedItem and
                                    // the wheel keeps its current selection. Because equals is
                                    // called on the array entry, mWBValue itself may be null here.
                                    int i = 0;
                                    while (i < item.mValues.length) {
                                        if (item.mValues[i].equals(ManualComponentsManager.this.mWBValue)) {
                                            ManualComponentsManager.this.mWhiteBalance.setSelectedItem(item.mValues[i], false);
                                            break;
                                        }
                                        i++;
                                    }
                                    // The colour values are rebuilt from mWBWhiteValue first, so
                                    // that item.getBarColors() hands the refreshed colours to the
                                    // wheel.
                                    ManualComponentsManager.this.makeColorValues(item, ManualComponentsManager.this.mWBWhiteValue);
                                    ManualComponentsManager.this.mWhiteBalance.refreshBarColors(item.getBarColors());
                                }
                                // This runs even when the item or the WB wheel was null, so the
                                // info text still shows mWBValue.
                                ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoWB, 4, null, ManualComponentsManager.this.mWBValue);
                                ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnWB, true, 0);
                                ManualComponentsManager.this.showSelectedWheelAndRemoveOthers(4, false);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Toggle for the focus panel button, using item code 16.
     */
    protected void setManualFocusBtnListener() {
        if (this.mPanelBtnFocus != null) {
            this.mPanelBtnFocus.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ManualComponentsManager.this.isItemPanelWorkable(16)) {
                        ManualComponentsManager.this.sendItemClickRunnable(new Runnable() {
                            public void run() {
                                if (ManualComponentsManager.this.mPanelBtnFocus == null || ManualComponentsManager.this.mPanelBtnFocus.isSelected()) {
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnFocus, false, 0);
                                    ManualComponentsManager.this.removeWheelController(16);
                                    return;
                                }
                                ManualComponentsManager.this.onPanelButtonClicked();
                                if (ManualComponentsManager.this.mListener != null) {
                                    ManualComponentsManager.this.mListener.onManualPanelShown();
                                }
                                ManualModeItem manualFocusItem = ManualComponentsManager.this.getManualModeItem(16);
                                if (!(manualFocusItem == null || ManualComponentsManager.this.mManualFocus == null)) {
                                    // On opening, the wheel is always set to "0" rather than to
                                    // the stored mMFValue.
                                    ManualComponentsManager.this.mManualFocus.setSelectedItem("0", false);
                                }
                                // Unlike the WB path, this calls no lock-parameter setter. It only
                                // restarts the one-second highlight when bit 16 is unlocked and
                                // the handler exists.
                                if ((ManualComponentsManager.this.getLockedMode() & 16) == 0 && ManualComponentsManager.this.mManualModeUpdateHandler != null) {
                                    ManualComponentsManager.this.updateInfoTextColor(31, -1);
                                    ManualComponentsManager.this.mManualModeUpdateHandler.removeMessages(6);
                                    ManualComponentsManager.this.updateInfoTextColor(16, ManualManagerBase.COLOR_OPTIMIZE);
                                    ManualComponentsManager.this.mManualModeUpdateHandler.sendEmptyMessageDelayed(6, 1000);
                                }
                                // Selecting the button and showing the wheel are left to
                                // doManualFocusBtnClicked. The other panel buttons call
                                // setItemViewSelected and showSelectedWheelAndRemoveOthers inline.
                                ManualComponentsManager.this.doManualFocusBtnClicked();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Toggle for the EV panel button, using item code 2. It uses if/else instead of an early
     * return, with the same effect.
     */
    protected void setEVBtnListener() {
        if (this.mPanelBtnEV != null) {
            this.mPanelBtnEV.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ManualComponentsManager.this.isItemPanelWorkable(2)) {
                        ManualComponentsManager.this.sendItemClickRunnable(new Runnable() {
                            public void run() {
                                if (ManualComponentsManager.this.mPanelBtnEV == null || ManualComponentsManager.this.mPanelBtnEV.isSelected()) {
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnEV, false, 0);
                                    ManualComponentsManager.this.removeWheelController(2);
                                } else {
                                    ManualComponentsManager.this.onPanelButtonClicked();
                                    // Before the wheel is synced, the AE status is reported as
                                    // changed and resetParameters(9) runs, in that order.
                                    ManualComponentsManager.this.onAEStatusChanged(true);
                                    ManualComponentsManager.this.resetParameters(9);
                                    // When bit 2 is clear, mEVValue is recomputed by matchEVValue
                                    // and saved under "lg_ev_ctrl". When it is locked, the stored
                                    // mEVValue is kept and used as is.
                                    if ((ManualComponentsManager.this.getLockedMode() & 2) == 0) {
                                        ManualComponentsManager.this.mEVValue = ManualComponentsManager.this.matchEVValue();
                                        ManualComponentsManager.this.mGet.setSetting("lg_ev_ctrl", ManualComponentsManager.this.mEVValue, true);
                                    }
                                    ManualModeItem item = ManualComponentsManager.this.getManualModeItem(2);
                                    if (!(item == null || ManualComponentsManager.this.mExposureValue == null)) {
                                        // The info line is filled from getCurSelectedItem after
                                        // setSelectedRealEvItem runs, so it shows the wheel's
                                        // actual pick next to mEVValue.
                                        ManualComponentsManager.this.mExposureValue.setSelectedRealEvItem(ManualComponentsManager.this.mEVValue, false);
                                        ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoEV, 2, ManualComponentsManager.this.mExposureValue.getCurSelectedItem(), ManualComponentsManager.this.mEVValue);
                                    }
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnEV, true, 0);
                                    ManualComponentsManager.this.showSelectedWheelAndRemoveOthers(2, false);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Toggle for the ISO panel button, using item code 8.
     */
    protected void setISOBtnListener() {
        if (this.mPanelBtnISO != null) {
            this.mPanelBtnISO.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    if (ManualComponentsManager.this.isItemPanelWorkable(8)) {
                        ManualComponentsManager.this.sendItemClickRunnable(new Runnable() {
                            public void run() {
                                if (ManualComponentsManager.this.mPanelBtnISO == null || ManualComponentsManager.this.mPanelBtnISO.isSelected()) {
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnISO, false, 0);
                                    ManualComponentsManager.this.removeWheelController(8);
                                } else {
                                    ManualComponentsManager.this.onPanelButtonClicked();
                                    ManualComponentsManager.this.onAEStatusChanged(true);
                                    // Both the ISO and shutter-speed buttons apply the AE lock
                                    // parameters before syncing their wheels.
                                    ManualComponentsManager.this.setManualAELockParameters();
                                    ManualModeItem shutterSpeedItem = ManualComponentsManager.this.getManualModeItem(8);
                                    if (!(shutterSpeedItem == null || ManualComponentsManager.this.mISO == null)) {
                                        // When mIsISOFakeValue is false, the wheel and info show
                                        // the stored mISOValue. When it is true, they show the
                                        // value from getMatchedValue(8) via
                                        // setSelectedRealISOItem, and mISOValue itself is left
                                        // unchanged.
                                        if (!ManualComponentsManager.this.mIsISOFakeValue) {
                                            ManualComponentsManager.this.mISO.setSelectedItem(ManualComponentsManager.this.mISOValue, false);
                                            ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoISO, 8, null, ManualComponentsManager.this.mISOValue);
                                        } else {
                                            String curRealISO = ManualComponentsManager.this.getMatchedValue(8);
                                            ManualComponentsManager.this.mISO.setSelectedRealISOItem(curRealISO, false);
                                            ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoISO, 8, null, curRealISO);
                                        }
                                    }
                                    ManualComponentsManager.this.updateInfoTextColor(31, -1);
                                    // If getWheel(8) returns null, the button is not marked
                                    // selected and no wheel is shown, although the earlier steps
                                    // have already run.
                                    DrumController wheelController = ManualComponentsManager.this.getWheel(8);
                                    if (wheelController != null) {
                                        ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnISO, true, 0);
                                        ManualComponentsManager.this.showSelectedWheelAndRemoveOthers(8, false);
                                    }
                                }
                                // This sits outside the if/else, so updateLockStatus(true) also
                                // runs on the toggle-off path.
                                ManualComponentsManager.this.updateLockStatus(true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Toggle for the shutter-speed panel button, using item code 1. It mirrors the ISO toggle,
     * with mIsSSFakeValue and getMatchedValue(1).
     */
    protected void setSSBtnListener() {
        if (this.mPanelBtnSS != null) {
            this.mPanelBtnSS.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ManualComponentsManager.this.isItemPanelWorkable(1)) {
                        ManualComponentsManager.this.sendItemClickRunnable(new Runnable() {
                            public void run() {
                                if (ManualComponentsManager.this.mPanelBtnSS == null || ManualComponentsManager.this.mPanelBtnSS.isSelected()) {
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnSS, false, 0);
                                    ManualComponentsManager.this.removeWheelController(1);
                                } else {
                                    ManualComponentsManager.this.onPanelButtonClicked();
                                    ManualComponentsManager.this.onAEStatusChanged(true);
                                    ManualComponentsManager.this.setManualAELockParameters();
                                    ManualModeItem shutterSpeedItem = ManualComponentsManager.this.getManualModeItem(1);
                                    if (!(shutterSpeedItem == null || ManualComponentsManager.this.mShutterSpeed == null)) {
                                        if (!ManualComponentsManager.this.mIsSSFakeValue) {
                                            ManualComponentsManager.this.mShutterSpeed.setSelectedItem(ManualComponentsManager.this.mShutterSpeedValue, false);
                                            // In the non-fake branch, updateInfo gets null as the
                                            // value rather than mShutterSpeedValue, whereas the
                                            // fake branch passes the matched value.
                                            ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoSS, 1, null, null);
                                        } else {
                                            String curRealSS = ManualComponentsManager.this.getMatchedValue(1);
                                            ManualComponentsManager.this.mShutterSpeed.setSelectedRealSSItem(curRealSS, false);
                                            ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoSS, 1, null, curRealSS);
                                        }
                                    }
                                    ManualComponentsManager.this.updateInfoTextColor(31, -1);
                                    DrumController wheelController = ManualComponentsManager.this.getWheel(1);
                                    if (wheelController != null) {
                                        ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnSS, true, 0);
                                        ManualComponentsManager.this.showSelectedWheelAndRemoveOthers(1, false);
                                    }
                                }
                                ManualComponentsManager.this.updateLockStatus(true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The reset button returns at once, logging only, while mIsOptimzingValues is set.
     */
    protected void setResetBtnListener() {
        if (this.mPanelBtnReset != null) {
            this.mPanelBtnReset.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    if (ManualComponentsManager.this.mIsOptimzingValues) {
                        CamLog.d("OscCameraApp", "Manual values is optimizing. so return");
                        return;
                    }
                    // The spin effect call and the removal of handler messages 2 and 1 come before
                    // the isButtonWorkable check, so they happen on every click that passes the
                    // optimizing guard.
                    ManualComponentsManager.this.doSpinEffect(false);
                    if (ManualComponentsManager.this.mManualModeUpdateHandler != null) {
                        ManualComponentsManager.this.mManualModeUpdateHandler.removeMessages(2);
                        ManualComponentsManager.this.mManualModeUpdateHandler.removeMessages(1);
                    }
                    if (ManualComponentsManager.this.isButtonWorkable()) {
                        // Any moving wheel is stopped synchronously, before the runnable is
                        // posted.
                        if (ManualComponentsManager.this.isWheelMoving(31)) {
                            ManualComponentsManager.this.stopWheelMoving(31);
                        }
                        ManualComponentsManager.this.sendItemClickRunnable(new Runnable() {
                            public void run() {
                                // The runnable does nothing unless a wheel is showing.
                                // isWheelShowing is checked again after onPanelButtonClicked, so
                                // showWheel only runs if a wheel is still showing at that point.
                                // All five panel buttons are then deselected.
                                if (ManualComponentsManager.this.isWheelShowing(31)) {
                                    ManualComponentsManager.this.onPanelButtonClicked();
                                    if (ManualComponentsManager.this.isWheelShowing(31)) {
                                        ManualComponentsManager.this.showWheel(31, false, true, false);
                                    }
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnWB, false, 0);
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnFocus, false, 0);
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnEV, false, 0);
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnISO, false, 0);
                                    ManualComponentsManager.this.setItemViewSelected(ManualComponentsManager.this.mPanelBtnSS, false, 0);
                                }
                            }
                        });
                        // doResetButtonClicked is called directly, outside the posted runnable.
                        // Its order relative to that runnable depends on how sendItemClickRunnable
                        // schedules it.
                        ManualComponentsManager.this.doResetButtonClicked();
                    }
                }
            });
        }
    }

    /**
     * Auto buttons on the wheel layout. Each one saves a fixed value, applies it and then hides
     * the wheels.
     */
    protected void setAutoButtonsListener() {
        if (this.mDrumBtnAWB != null) {
            this.mDrumBtnAWB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // mWBValue becomes "0" and is saved under "lg-wb" before the same key and
                    // value are put into a new OscParameters and applied.
                    OscParameters parameters = new OscParameters();
                    ManualComponentsManager.this.mWBValue = "0";
                    ManualComponentsManager.this.mGet.setSetting("lg-wb", ManualComponentsManager.this.mWBValue, true);
                    ManualComponentsManager.this.mGet.setParamUpdater(parameters, "lg-wb", ManualComponentsManager.this.mWBValue);
                    ManualComponentsManager.this.mGet.setParameters(parameters);
                    ManualComponentsManager.this.showWheel(31, false, true, false);
                }
            });
        }
        if (this.mDrumBtnAF != null) {
            this.mDrumBtnAF.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // mMFValue becomes "-1". The saved setting key "key_manual_focus_step" differs
                    // from the parameter key "manualfocus_step". Only this auto button notifies
                    // onManualPanelHidden.
                    OscParameters parameters = new OscParameters();
                    ManualComponentsManager.this.mMFValue = Integer.toString(-1);
                    ManualComponentsManager.this.mGet.setSetting("key_manual_focus_step", ManualComponentsManager.this.mMFValue, true);
                    ManualComponentsManager.this.mGet.setParamUpdater(parameters, "manualfocus_step", ManualComponentsManager.this.mMFValue);
                    ManualComponentsManager.this.mGet.setParameters(parameters);
                    ManualComponentsManager.this.showWheel(31, false, true, false);
                    if (ManualComponentsManager.this.mListener != null) {
                        ManualComponentsManager.this.mListener.onManualPanelHidden();
                    }
                }
            });
        }
    }

    /**
     * Every touch on manual_wheel_layout triggers performClick and returns true. Each event is
     * consumed, so the layout's own onTouchEvent is never called.
     */
    protected void setBackgroundTouchListener() {
        View warpView = this.mGet.findViewById(R.id.manual_wheel_layout);
        if (warpView != null) {
            warpView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    return true;
                }
            });
        }
    }

    /**
     * Changes are applied only in onDrumScrollReleased; onItemSelected is left empty, so
     * intermediate items passed while scrolling change nothing.
     */
    protected void setWhiteBalanceListener() {
        if (this.mWhiteBalance != null) {
            this.mWhiteBalance.setDrumControllerListener(new DrumControllerBase.OnDrumControllerListener() {
                public void onItemSelected(DrumItem item, boolean byTouch) {
                }

                public String onGettingSelectedItem(int type) {
                    return ManualComponentsManager.this.getSelectedPanelItem(type);
                }

                public void playDrumEffectSound() {
                    ManualComponentsManager.this.mGet.playSound(11, false, 0);
                }

                // Releases with a null item, or while isUnavailableWheelControl is true, are
                // ignored. Otherwise the item's own key is used both as the setting key and as the
                // parameter key, and the WB info is refreshed with the item.
                public void onDrumScrollReleased(DrumItem dItem) {
                    if (!(dItem == null || ManualComponentsManager.this.isUnavailableWheelControl())) {
                        OscParameters parameters = new OscParameters();
                        String item = dItem.getKey();
                        ManualComponentsManager.this.mWBValue = dItem.getValue();
                        ManualComponentsManager.this.mGet.setSetting(item, ManualComponentsManager.this.mWBValue, true);
                        ManualComponentsManager.this.mGet.setParamUpdater(parameters, item, ManualComponentsManager.this.mWBValue);
                        ManualComponentsManager.this.mGet.setParameters(parameters);
                        ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoWB, 4, dItem, ManualComponentsManager.this.mWBValue);
                    }
                }
            });
        }
    }

    /**
     * Focus wheel listener, built the same way as the WB one.
     */
    protected void setManualFocusListener() {
        if (this.mManualFocus != null) {
            this.mManualFocus.setDrumControllerListener(new DrumControllerBase.OnDrumControllerListener() {
                public void onItemSelected(DrumItem item, boolean byTouch) {
                }

                public String onGettingSelectedItem(int type) {
                    return ManualComponentsManager.this.getSelectedPanelItem(type);
                }

                public void playDrumEffectSound() {
                    ManualComponentsManager.this.mGet.playSound(11, false, 0);
                }

                // The setting is always saved under "key_manual_focus_step", while the parameter
                // key comes from the item. No info update follows.
                public void onDrumScrollReleased(DrumItem dItem) {
                    if (!(dItem == null || ManualComponentsManager.this.isUnavailableWheelControl())) {
                        OscParameters parameters = new OscParameters();
                        String item = dItem.getKey();
                        ManualComponentsManager.this.mMFValue = dItem.getValue();
                        ManualComponentsManager.this.mGet.setSetting("key_manual_focus_step", ManualComponentsManager.this.mMFValue, true);
                        ManualComponentsManager.this.mGet.setParamUpdater(parameters, item, ManualComponentsManager.this.mMFValue);
                        ManualComponentsManager.this.mGet.setParameters(parameters);
                    }
                }
            });
        }
    }

    /**
     * EV wheel listener, built the same way as the others.
     */
    protected void setExposureValueListener() {
        if (this.mExposureValue != null) {
            this.mExposureValue.setDrumControllerListener(new DrumControllerBase.OnDrumControllerListener() {
                public void onItemSelected(DrumItem item, boolean byTouch) {
                }

                public String onGettingSelectedItem(int type) {
                    return ManualComponentsManager.this.getSelectedPanelItem(type);
                }

                public void playDrumEffectSound() {
                    ManualComponentsManager.this.mGet.playSound(11, false, 0);
                }

                // The EV value is applied through setExposureCompensation rather than
                // setParamUpdater, and saved under the fixed key "lg_ev_ctrl".
                public void onDrumScrollReleased(DrumItem dItem) {
                    if (!(dItem == null || ManualComponentsManager.this.isUnavailableWheelControl())) {
                        OscParameters param = new OscParameters();
                        ManualComponentsManager.this.mEVValue = dItem.getValue();
                        ManualComponentsManager.this.mGet.setSetting("lg_ev_ctrl", ManualComponentsManager.this.mEVValue, true);
                        param.setExposureCompensation(ManualComponentsManager.this.mEVValue);
                        ManualComponentsManager.this.mGet.setParameters(param);
                        ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoEV, 2, dItem, ManualComponentsManager.this.mEVValue);
                    }
                }
            });
        }
    }

    /**
     * ISO wheel listener, built the same way as the others.
     */
    protected void setISOListener() {
        if (this.mISO != null) {
            this.mISO.setDrumControllerListener(new DrumControllerBase.OnDrumControllerListener() {
                public void onItemSelected(DrumItem item, boolean byTouch) {
                }

                public String onGettingSelectedItem(int type) {
                    return ManualComponentsManager.this.getSelectedPanelItem(type);
                }

                public void playDrumEffectSound() {
                    ManualComponentsManager.this.mGet.playSound(11, false, 0);
                }

                // The new ISO goes under "lg-iso". If mIsSSFakeValue is set, the stored
                // mShutterSpeedValue is added under "shutter-speed" and the shutter-speed info is
                // refreshed. For example, with the SS flag true and a released ISO item value v,
                // one setParameters call carries lg-iso=v and shutter-speed=mShutterSpeedValue.
                // Both flags are then false, so the next ISO or shutter-speed button open takes
                // the non-fake branch.
                public void onDrumScrollReleased(DrumItem dItem) {
                    if (!(dItem == null || ManualComponentsManager.this.isUnavailableWheelControl())) {
                        OscParameters param = new OscParameters();
                        if (param != null) {
                            ManualComponentsManager.this.mISOValue = dItem.getValue();
                            ManualComponentsManager.this.mGet.setParamUpdater(param, "lg-iso", ManualComponentsManager.this.mISOValue);
                            ManualComponentsManager.this.mGet.setSetting("key_lg_manual_iso", ManualComponentsManager.this.mISOValue, true);
                            if (ManualComponentsManager.this.mIsSSFakeValue) {
                                ManualComponentsManager.this.mGet.setParamUpdater(param, "shutter-speed", ManualComponentsManager.this.mShutterSpeedValue);
                                ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoSS, 1, null, ManualComponentsManager.this.mShutterSpeedValue);
                            }
                            ManualComponentsManager.this.mIsISOFakeValue = false;
                            ManualComponentsManager.this.mIsSSFakeValue = false;
                            ManualComponentsManager.this.mGet.setParameters(param);
                            ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoISO, 8, dItem, ManualComponentsManager.this.mISOValue);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shutter-speed wheel listener, the mirror of the ISO listener.
     */
    protected void setShutterSpeedListener() {
        if (this.mShutterSpeed != null) {
            this.mShutterSpeed.setDrumControllerListener(new DrumControllerBase.OnDrumControllerListener() {
                public void onItemSelected(DrumItem item, boolean byTouch) {
                }

                public String onGettingSelectedItem(int type) {
                    return ManualComponentsManager.this.getSelectedPanelItem(type);
                }

                public void playDrumEffectSound() {
                    ManualComponentsManager.this.mGet.playSound(11, false, 0);
                }

                // The parameter key comes from the item, while the setting key is always
                // "shutter-speed". If mIsISOFakeValue is set, the stored mISOValue is resent under
                // "lg-iso" in the same setParameters call. Both fake flags are cleared before the
                // parameters are applied.
                public void onDrumScrollReleased(DrumItem dItem) {
                    if (!(dItem == null || ManualComponentsManager.this.isUnavailableWheelControl())) {
                        OscParameters param = new OscParameters();
                        if (param != null) {
                            String key = dItem.getKey();
                            ManualComponentsManager.this.mShutterSpeedValue = dItem.getValue();
                            ManualComponentsManager.this.mGet.setParamUpdater(param, key, ManualComponentsManager.this.mShutterSpeedValue);
                            ManualComponentsManager.this.mGet.setSetting("shutter-speed", ManualComponentsManager.this.mShutterSpeedValue, true);
                            if (ManualComponentsManager.this.mIsISOFakeValue) {
                                ManualComponentsManager.this.mGet.setParamUpdater(param, "lg-iso", ManualComponentsManager.this.mISOValue);
                                ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoISO, 8, null, ManualComponentsManager.this.mISOValue);
                            }
                            ManualComponentsManager.this.mIsISOFakeValue = false;
                            ManualComponentsManager.this.mIsSSFakeValue = false;
                            ManualComponentsManager.this.mGet.setParameters(param);
                            ManualComponentsManager.this.updateInfo(ManualComponentsManager.this.mInfoSS, 1, dItem, ManualComponentsManager.this.mShutterSpeedValue);
                        }
                    }
                }
            });
        }
    }
}
