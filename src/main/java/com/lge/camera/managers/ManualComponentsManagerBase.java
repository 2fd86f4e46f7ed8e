/*
 * Builds the manual-mode dial items for white balance, manual focus, ISO, exposure value and
 * shutter speed from an OscParameters object and appends each to the shared mModeItemList. The
 * same class shows and hides the manual panel and its drum wheels, with or without animation.
 * Wheels are addressed by the codes 1, 2, 4, 8 and 16, and 31 stands for all five at once. A
 * drum's visibility-changing flag lets a later call cancel the end of an animation that is still
 * running. The mIsSuccessBuild flags, together with each button's own enable flag, decide which
 * panel buttons setManualPanelEnable turns on. The reset button's click handler toggles AE lock
 * and schedules handler messages to refresh the panel.
 */
package com.lge.camera.managers;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.DrumController;
import com.lge.camera.components.ManualPanelEVButton;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.AnimationUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ColorUtil;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.IntentBroadcastUtil;
import com.lge.camera.util.ManualModeItem;
import com.lge.camera.util.TalkBackUtil;
import com.lge.osc.options.OscParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Abstract layer over ManualManagerBase that holds item building and wheel visibility logic;
 * subclasses supply the panel click handling.
 */
public abstract class ManualComponentsManagerBase extends ManualManagerBase {
    /**
     * Each flag records whether the matching item was built; setManualPanelEnable ANDs it with the
     * caller's enable and the button's own flag, so a button whose item could not be built stays
     * disabled.
     */
    protected boolean mIsSuccessBuildWb = false;
    protected boolean mIsSuccessBuildMf = false;
    protected boolean mIsSuccessBuildEv = false;
    protected boolean mIsSuccessBuildIso = false;
    protected boolean mIsSuccessBuildSs = false;

    public ManualComponentsManagerBase(ManualModeInterface gcInterface) {
        super(gcInterface);
    }

    protected abstract void onPanelButtonClicked();

    /**
     * Returns false when params or its Kelvin list is missing. Otherwise it adds one entry per
     * supported temperature, e.g. 5000 becomes entry "5000K" and value "5000". The selected index
     * is that value's position, or -1 when the stored setting is not in the list.
     */
    protected boolean buildLgWbItem(OscParameters params) {
        if (params == null || params.getLgWBList() == null) {
            return false;
        }
        String[] tempEntry;
        // The TypedArray is recycled only after the loop and the index lookup, because the loop
        // reads icon ids from it.
        TypedArray tempIcons = mGet.getAppContext().getResources().obtainTypedArray(R.array.white_balance_wheel_icon);
        ManualModeItem newItem = new ManualModeItem();
        newItem.setTitle("White balance");
        newItem.setKey("lg-wb");
        newItem.setSettingKey("lg-wb");
        String currentWBValue = mGet.getSettingValue("lg-wb");
        List<Integer> totalsupportedList = params.getLgWBList();
        if (totalsupportedList == null) {
            return false;
        }
        List<String> entries = new ArrayList();
        List<String> values = new ArrayList();
        List<Integer> icons = new ArrayList();
        int[] barColors = new int[totalsupportedList.size()];
        boolean[] entryVisibilities = new boolean[totalsupportedList.size()];
        // i indexes the supported list, while j walks the white_balance_entries resource from
        // position 1 and only moves on after a match. Resource entries must therefore appear in
        // the same order as the supported values, and a supported value with no resource match
        // gets icon -1.
        int i = 0;
        int j = 1;
        for (Integer wbItem : totalsupportedList) {
            int wbItem2 = wbItem.intValue();
            tempEntry = mGet.getAppContext().getResources().getStringArray(R.array.white_balance_entries);
            if (wbItem2 == Integer.parseInt(tempEntry[j])) {
                icons.add(Integer.valueOf(tempIcons.getResourceId(j, 0)));
                j++;
            } else {
                icons.add(Integer.valueOf(-1));
            }
            // Labels are hidden for the odd hundreds (e.g. 2900K, 3100K)
            if (wbItem2 % 200 == 100) {
                entryVisibilities[i] = false;
            } else {
                entryVisibilities[i] = true;
            }
            entries.add(wbItem2 + "K");
            values.add(wbItem2 + "");
            // -1 as an ARGB int is opaque white; makeColorValues can later overwrite these bar
            // colours with a blue-to-red gradient.
            barColors[i] = -1;
            i++;
        }
        // List.indexOf yields -1 when the current setting is absent, and that -1 is stored as the
        // selected index unchanged.
        int currentIndex = values.indexOf(currentWBValue);
        tempIcons.recycle();
        String defaultValue = ((ListPreference) mGet.getListPreference(newItem.getSettingKey())).getDefaultValue();
        newItem.setEntries(entries.toArray(new String[entries.size()]));
        newItem.setValues(values.toArray(new String[values.size()]));
        newItem.setIcons(icons.toArray(new Integer[icons.size()]));
        newItem.setBarColors(barColors);
        newItem.setShowEntryValue(entryVisibilities);
        newItem.setPrefDefaultValue(defaultValue);
        newItem.setSelectedIndex(currentIndex);
        // The item default "0" and the shown default "4500K" are fixed strings and do not depend
        // on the supported list; only the preference default comes from the ListPreference.
        newItem.setDefaultValue("0");
        newItem.setDefaultEntryValue("4500K");
        mModeItemList.add(newItem);
        return true;
    }

    /**
     * Only a null params aborts; its contents are never read. The item always has steps 0 to 60,
     * starts with index 0 selected, and uses "-1" for all three defaults.
     */
    protected void buildManualFocusItem(OscParameters params) {
        if (params == null) {
            return;
        }
        int i;
        ManualModeItem newItem = new ManualModeItem();
        newItem.setTitle("Manual focus");
        newItem.setKey("manualfocus_step");
        newItem.setSettingKey("key_manual_focus_step");
        // 61 steps give values "0" through "60".
        int maxStep = 61;
        ArrayList<String> values = new ArrayList();
        ArrayList<String> entries = new ArrayList();
        boolean[] entryVisibilities = new boolean[maxStep];
        for (i = 0; i < maxStep; i++) {
            String value = i + "";
            values.add(value);
            // Only every third step gets a visible label (0, 3, ..., 60, which is 21 labels); the
            // other entries are empty strings so the dial keeps one slot per step.
            if (i % 3 == 0) {
                entries.add(value);
                entryVisibilities[i] = true;
            } else {
                entries.add("");
                entryVisibilities[i] = false;
            }
        }
        int preselectedIndex = 0;
        // This preference default is stored at first, but the later setPrefDefaultValue("-1") call
        // replaces it.
        String tempEntry = ((ListPreference) mGet.getListPreference(newItem.getSettingKey())).getDefaultValue();
        newItem.setEntries(entries.toArray(new String[entries.size()]));
        newItem.setValues(values.toArray(new String[values.size()]));
        newItem.setShowEntryValue(entryVisibilities);
        newItem.setSelectedIndex(preselectedIndex);
        newItem.setPrefDefaultValue(tempEntry);
        newItem.setDefaultValue("-1");
        newItem.setDefaultEntryValue("-1");
        newItem.setPrefDefaultValue("-1");
        mModeItemList.add(newItem);
    }

    /**
     * Parses the comma list under "lg-iso-values" and drops "0" and "hjr" tokens, ignoring case.
     * For "hjr,0,100,200", entries and values become ["100","200"] and mISOValueIntegerArr becomes
     * [100,200]. Returns false when params or the list is missing.
     */
    protected boolean buildIsoItem(OscParameters params) {
        if (params == null) {
            return false;
        }
        ManualModeItem newItem = new ManualModeItem();
        newItem.setTitle("ISO");
        newItem.setKey("lg-iso");
        newItem.setSettingKey("key_lg_manual_iso");
        String curISOvalues = params.get("lg-iso-values");
        if (curISOvalues == null) {
            CamLog.d("OscCameraApp", "buildIsoItem EXIT : no iso values");
            return false;
        }
        String[] isos = curISOvalues.split(",");
        ArrayList<String> validIsoValues = new ArrayList();
        String currentISOValue = mGet.getSettingValue("key_lg_manual_iso");
        for (int i = 0; i < isos.length; i++) {
            if (!(isos[i] == null || "0".equalsIgnoreCase(isos[i]) || "hjr".equalsIgnoreCase(isos[i]))) {
                validIsoValues.add(isos[i]);
            }
        }
        // -1 when the stored ISO setting is not one of the kept values.
        int currentIndex = validIsoValues.indexOf(currentISOValue);
        // The string and integer ISO arrays are kept in shared fields with matching indexes. Every
        // kept token must be a decimal integer, or Integer.parseInt throws NumberFormatException.
        mISOValuesArr = validIsoValues.toArray(new String[validIsoValues.size()]);
        mISOValueIntegerArr = new Integer[mISOValuesArr.length];
        for (int j = 0; j < mISOValuesArr.length; j++) {
            mISOValueIntegerArr[j] = Integer.parseInt(mISOValuesArr[j]);
        }
        String defaultValue = ((ListPreference) mGet.getListPreference(newItem.getSettingKey())).getDefaultValue();
        newItem.setEntries(validIsoValues.toArray(new String[validIsoValues.size()]));
        newItem.setValues(validIsoValues.toArray(new String[validIsoValues.size()]));
        newItem.setSelectedIndex(currentIndex);
        // The item default comes from the preference, while the shown default entry is fixed at
        // "50" and the preference default at "0".
        newItem.setDefaultValue(defaultValue);
        newItem.setDefaultEntryValue("50");
        newItem.setPrefDefaultValue("0");
        mModeItemList.add(newItem);
        return true;
    }

    /**
     * Returns false when params or its EV list is missing, the list is empty, or the stored
     * setting reads "not found". Otherwise each EV step becomes a signed one-decimal entry, and
     * the selected index is the last step equal to the stored value, or -1 if none matches.
     */
    protected boolean buildExposureValueItem(OscParameters params) {
        if (params == null || params.getLgEVList() == null) {
            return false;
        }
        ManualModeItem newItem = new ManualModeItem();
        newItem.setTitle("Exposure value");
        newItem.setKey("exposure-compensation");
        newItem.setSettingKey("lg_ev_ctrl");
        String currentEvValue = mGet.getSettingValue("lg_ev_ctrl");
        CamLog.d("OscCameraApp", "current EV setting value : " + currentEvValue);
        // Checking for "not found" first keeps that text away from Float.parseFloat in the loop,
        // where it would throw.
        if ("not found".equals(currentEvValue)) {
            CamLog.d("OscCameraApp", "buildExposureValueItem EXIT");
            return false;
        }
        int currentIndex = -1;
        int i = 0;
        List<Float> totalSupportedEvList = params.getLgEVList();
        if (totalSupportedEvList == null || totalSupportedEvList.size() == 0) {
            return false;
        }
        String tempValue;
        List<String> entries = new ArrayList();
        List<String> values = new ArrayList();
        boolean[] entryVisibilities = new boolean[totalSupportedEvList.size()];
        for (Float evItem : totalSupportedEvList) {
            float evItem2 = evItem.floatValue();
            // Labels are shown on indexes 0, 3, 6 and so on; the other steps keep their entry text
            // but it is hidden.
            if (i % 3 == 0) {
                entryVisibilities[i] = true;
            } else {
                entryVisibilities[i] = false;
            }
            // Entries are rounded to one decimal with a leading "+" for positive steps, e.g. 1.0
            // gives "+1.0", -0.6666667 gives "-0.7" and 0.0 gives "0.0". Values keep the full
            // String.valueOf text such as "-0.6666667", so entries and values can differ for
            // fractional steps.
            tempValue = String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(evItem2)});
            entries.add(String.format("%s%s", new Object[]{evItem2 > 0.0f ? "+" : "", tempValue}));
            values.add(String.valueOf(evItem2));
            // Exact float equality is used, so the stored setting must parse to exactly the same
            // float as a list element to be selected.
            if (evItem2 == Float.parseFloat(currentEvValue)) {
                currentIndex = i;
            }
            i++;
        }
        tempValue = ((ListPreference) mGet.getListPreference(newItem.getSettingKey())).getDefaultValue();
        newItem.setEntries(entries.toArray(new String[entries.size()]));
        newItem.setValues(values.toArray(new String[values.size()]));
        newItem.setShowEntryValue(entryVisibilities);
        newItem.setSelectedIndex(currentIndex);
        newItem.setPrefDefaultValue(tempValue);
        newItem.setDefaultValue("0.0");
        newItem.setDefaultEntryValue("0.0");
        mModeItemList.add(newItem);
        // The EV info button's cursor range follows the item's size, e.g. 13 steps give a maximum
        // index of 12.
        if (mInfoEV != null) {
            ((ManualPanelEVButton) mInfoEV).setMaxCursorIndex(values.size() - 1);
        }
        return true;
    }

    /**
     * Passes isInitializing true, so the shutter-speed item is appended to mModeItemList as well
     * as refreshing the shared arrays.
     */
    protected boolean buildShutterSpeedItem(OscParameters params) {
        return makeShutterSpeedItem(params, true);
    }

    /**
     * Reads the comma list under "shutter-speed-values", drops "0" tokens and sorts the rest from
     * longest to shortest exposure. It fills mSSValueArray with the strings and mSSKeyArray with
     * their lengths in seconds at matching indexes, then builds the item. It returns true even if
     * makeShutterSpeedModeItem adds nothing, for example when the preference is missing.
     */
    protected boolean makeShutterSpeedItem(OscParameters params, boolean isInitializing) {
        int i = 0;
        String curSSvalues = null;
        boolean[] entryVisibilities;
        if (params != null) {
            curSSvalues = params.get("shutter-speed-values");
        }
        if (curSSvalues == null) {
            return false;
        }
        CamLog.d("OscCameraApp", "shutter speed supported list : " + curSSvalues);
        String[] ss = curSSvalues.split(",");
        List<String> valueForShutterSpeedArray = new ArrayList();
        for (int j = 0; j < ss.length; j++) {
            if (!"0".equals(ss[j])) {
                valueForShutterSpeedArray.add(ss[j]);
            }
        }
        collectionSortForShutterSpeed(valueForShutterSpeedArray);
        mSSValueArray = valueForShutterSpeedArray.toArray(new String[valueForShutterSpeedArray.size()]);
        mSSKeyArray = new float[mSSValueArray.length];
        for (int k = 0; k < mSSValueArray.length; k++) {
            String[] tempList = mSSValueArray[k].split("/");
            // A single number is taken as seconds and a fraction as numerator over denominator,
            // e.g. "2" gives 2.0 and "1/250" gives 0.004. A zero denominator yields Infinity here,
            // because float division does not throw.
            mSSKeyArray[k] = tempList.length == 1 ? Float.parseFloat(tempList[0]) : Float.parseFloat(tempList[0]) / Float.parseFloat(tempList[1]);
        }
        entryVisibilities = new boolean[valueForShutterSpeedArray.size()];
        // convertValueToEntry returns null for an empty list; makeShutterSpeedModeItem then
        // returns without adding an item.
        List<String> tempValueList = convertValueToEntry(valueForShutterSpeedArray);
        while (i < valueForShutterSpeedArray.size()) {
            // Every second shutter speed gets a visible label, starting with the longest one at
            // index 0.
            if (i % 2 == 0) {
                entryVisibilities[i] = true;
            } else {
                entryVisibilities[i] = false;
            }
            i++;
        }
        makeShutterSpeedModeItem(valueForShutterSpeedArray, tempValueList, entryVisibilities, isInitializing);
        return true;
    }

    /**
     * Returns without adding anything when either list is null or the "shutter-speed" preference
     * is missing. The selected index is always -1, so nothing is preselected. The item is only
     * appended while initializing.
     */
    private void makeShutterSpeedModeItem(List<String> totalValueList, List<String> totalentryList, boolean[] entryVisibilities, boolean isInitializing) {
        if (totalValueList == null || totalentryList == null) {
            return;
        }
        ListPreference pref = (ListPreference) mGet.getListPreference("shutter-speed");
        if (pref == null) {
            return;
        }
        ManualModeItem newItem = new ManualModeItem();
        newItem.setTitle("Shutter speed");
        newItem.setKey("shutter-speed");
        newItem.setSettingKey("shutter-speed");
        String tempValue = pref.getDefaultValue();
        int currentValue = -1;
        newItem.setEntries(totalentryList.toArray(new String[totalentryList.size()]));
        newItem.setValues(totalValueList.toArray(new String[totalValueList.size()]));
        newItem.setSelectedIndex(currentValue);
        newItem.setDefaultValue("0");
        newItem.setDefaultEntryValue("1/30");
        newItem.setPrefDefaultValue(tempValue);
        newItem.setShowEntryValue(entryVisibilities);
        if (isInitializing) {
            mModeItemList.add(newItem);
        }
    }

    /**
     * Turns each shutter value into its display entry at the same index. Whole numbers stay as
     * they are ("2"), fractions with numerator 1 stay as fractions ("1/250"), and other fractions
     * become one-decimal seconds ("5/2" gives "2.5"). A zero denominator keeps the raw text.
     * Returns null for a null or empty list.
     */
    private ArrayList<String> convertValueToEntry(List<String> valueList) {
        ArrayList<String> totalShutterSpeedList = new ArrayList();
        if (valueList == null || valueList.size() == 0) {
            return null;
        }
        for (int i = 0; i < valueList.size(); i++) {
            String[] ss = valueList.get(i).split("/");
            if (ss != null) {
                if (ss.length != 0) {
                    int numerator;
                    int denominator;
                    if (ss.length < 2) {
                        totalShutterSpeedList.add(ss[0]);
                    } else if ("1".equals(ss[0])) {
                        totalShutterSpeedList.add(valueList.get(i));
                    } else {
                        numerator = Integer.parseInt(ss[0]);
                        denominator = Integer.parseInt(ss[1]);
                        if (denominator == 0) {
                            totalShutterSpeedList.add(valueList.get(i));
                        } else {
                            totalShutterSpeedList.add(String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(((float) numerator) / ((float) denominator))}));
                        }
                    }
                }
            }
        }
        return totalShutterSpeedList;
    }

    /**
     * A null button is ignored. When handler is true the view also gets an enable or disable
     * colour filter, which requires it to be a RotateImageButton, or the cast throws
     * ClassCastException.
     */
    private void setManualPanelButtonEnable(View btn, boolean enable, boolean handler) {
        if (btn != null) {
            btn.setEnabled(enable);
            if (handler) {
                ((RotateImageButton) btn).setColorFilter(ColorUtil.getEnableColorFilter(enable));
            }
        }
    }

    /**
     * Each value button is enabled only when enable, its own enabled flag and its build-success
     * flag are all true; the reset button follows enable alone.
     */
    protected void setManualPanelEnable(boolean enable, boolean isHandler) {
        boolean enableBtnWB;
        boolean enableBtnMF;
        boolean enableBtnEV;
        boolean enableBtnISO;
        boolean enabeleBtnSS;
        if (enable && this.mIsWBBtnEnabled && this.mIsSuccessBuildWb) {
            enableBtnWB = true;
        } else {
            enableBtnWB = false;
        }
        if (enable && this.mIsMFBtnEnabled && this.mIsSuccessBuildMf) {
            enableBtnMF = true;
        } else {
            enableBtnMF = false;
        }
        if (enable && this.mIsEVBtnEnabled && this.mIsSuccessBuildEv) {
            enableBtnEV = true;
        } else {
            enableBtnEV = false;
        }
        if (enable && this.mIsISOBtnEnabled && this.mIsSuccessBuildIso) {
            enableBtnISO = true;
        } else {
            enableBtnISO = false;
        }
        if (enable && this.mIsSSBtnEnabled && this.mIsSuccessBuildSs) {
            enabeleBtnSS = true;
        } else {
            enabeleBtnSS = false;
        }
        // While manual mode is locked the EV button stays disabled, whatever the other flags say.
        if (isManualModeLocked()) {
            enableBtnEV = false;
        }
        setManualPanelButtonEnable(this.mPanelBtnWB, enableBtnWB, isHandler);
        setManualPanelButtonEnable(this.mPanelBtnFocus, enableBtnMF, isHandler);
        setManualPanelButtonEnable(this.mPanelBtnEV, enableBtnEV, isHandler);
        setManualPanelButtonEnable(this.mPanelBtnISO, enableBtnISO, isHandler);
        setManualPanelButtonEnable(this.mPanelBtnSS, enabeleBtnSS, isHandler);
        setManualPanelButtonEnable(this.mPanelBtnReset, enable, isHandler);
    }

    /**
     * Any pending message 1 is always removed first. The delay flag only decides whether a new
     * message 1 is sent at once (true) or the pending one is simply cancelled (false).
     */
    public void sendUpdatePanelMessage(boolean delay) {
        if (this.mManualModeUpdateHandler != null) {
            this.mManualModeUpdateHandler.removeMessages(1);
            if (delay) {
                this.mManualModeUpdateHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * When enable is true, the buttons are enabled on show and disabled on hide. Without animation
     * a show, or any runtime change, is applied at once, while a non-runtime hide is posted to the
     * UI thread. With animation the panel fades over 300 ms and is set GONE at the end only when
     * hiding.
     */
    protected void showManualPanel(boolean show, boolean enable, boolean withAnimation, boolean runtime) {
        if (this.mPanelView != null) {
            if (enable) {
                setManualPanelEnable(show, true);
            }
            // Clearing the animation first stops an earlier show or hide animation from finishing
            // after this call.
            this.mPanelView.clearAnimation();
            if (!withAnimation) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                final int visibility = show ? 0 : 8;
                if (show || runtime) {
                    this.mPanelView.setVisibility(visibility);
                    return;
                } else {
                    this.mGet.postOnUiThread(new HandlerRunnable(this) {
                        public void handleRun() {
                            // The panel view is checked again when the posted task runs, because
                            // it may have been released in the meantime.
                            if (ManualComponentsManagerBase.this.mPanelView != null) {
                                ManualComponentsManagerBase.this.mPanelView.setVisibility(visibility);
                            }
                        }
                    }, 0);
                    return;
                }
            }
            final boolean z = show;
            AnimationUtil.startShowingAnimation(this.mPanelView, show, 300, new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (ManualComponentsManagerBase.this.mPanelView != null && !z) {
                        ManualComponentsManagerBase.this.mPanelView.setVisibility(8);
                    }
                }
            });
        }
    }

    /**
     * Code 31 covers the five wheels 1, 2, 4, 8 and 16 (1+2+4+8+16), which getSelectedPanelItem
     * maps to shutter speed, EV, white balance, ISO and focus. For 31 the wheel container and
     * every wheel follow show, either at once or after a 100 ms container animation. For a single
     * code the container is only ever made visible, never hidden.
     */
    protected void showWheel(int wheelType, boolean show, boolean animation, boolean handler) {
        View wheelLayout = this.mGet.findViewById(R.id.manual_wheel_layout);
        if (wheelLayout != null) {
            wheelLayout.clearAnimation();
            if (wheelType == 31) {
                if (!animation) {
                    wheelLayout.setVisibility(show ? 0 : 8);
                    showWheel(4, show, false, false, false);
                    showWheel(16, show, false, false, false);
                    showWheel(2, show, false, false, false);
                    showWheel(8, show, false, false, false);
                    showWheel(1, show, false, false, false);
                } else {
                    final View view = wheelLayout;
                    final boolean z = show;
                    AnimationUtil.startShowingAnimation(wheelLayout, show, 100, new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        // The five wheels are switched only once the container animation ends, and
                        // without their own animation, so they change together with the container.
                        public void onAnimationEnd(Animation animation) {
                            if (view != null) {
                                view.setVisibility(z ? 0 : 8);
                                ManualComponentsManagerBase.this.showWheel(4, z, false, false, false);
                                ManualComponentsManagerBase.this.showWheel(16, z, false, false, false);
                                ManualComponentsManagerBase.this.showWheel(2, z, false, false, false);
                                ManualComponentsManagerBase.this.showWheel(8, z, false, false, false);
                                ManualComponentsManagerBase.this.showWheel(1, z, false, false, false);
                            }
                        }
                    });
                }
            } else {
                if (show) {
                    wheelLayout.setVisibility(0);
                }
                // This call passes handler in the five-argument overload's isPanelClicked
                // position, and handler itself becomes false.
                showWheel(wheelType, show, animation, handler, false);
            }
        }
    }

    @Override
    public void removeAllWheeController(boolean withAnimation, boolean updateBtnListener) {
        if (isWheelShowing(1) && updateBtnListener) {
        }
        // The listener is told the panel is hidden only when the wheels were actually showing
        // before.
        if (isWheelShowing(31)) {
            showWheel(31, false, withAnimation, false);
            if (this.mListener != null) {
                this.mListener.onManualPanelHidden();
            }
        }
    }

    /**
     * Hides one wheel with a 100 ms animation and notifies the listener, but only if that wheel is
     * currently showing.
     */
    protected void removeWheelController(int wheelType) {
        if (isWheelShowing(wheelType)) {
            showWheel(wheelType, false, true, false);
            if (this.mListener != null) {
                this.mListener.onManualPanelHidden();
            }
        }
    }

    /**
     * All wheels are hidden instantly, and the container set GONE, before the chosen wheel is
     * shown. Reversing the two calls would hide the wheel that was just shown. isEmptyItem is
     * passed as the animation flag of the second call.
     */
    protected void showSelectedWheelAndRemoveOthers(int wheelType, boolean isEmptyItem) {
        showWheel(31, false, false, false);
        showWheel(wheelType, true, isEmptyItem, false);
    }

    /**
     * getWheelViews must return the wheel, its panel item and its wheel button at indexes 0, 1 and
     * 2; nothing happens when the wheel or panel item is null. The wheel view is cast to
     * DrumController.
     */
    protected void showWheel(int wheelType, boolean show, boolean animation, boolean isPanelClicked, boolean handler) {
        View[] view = getWheelViews(wheelType);
        View wheelView = view[0];
        View panelItem = view[1];
        View wheelBtn = view[2];
        if (wheelView == null || panelItem == null) {
            return;
        }
        // While the all-wheels group is changing but this wheel is not, the wheel's visibility is
        // left alone. Only its flag is cleared and its panel item deselected.
        if (isWheelVisibilityChanging(31) && !isWheelVisibilityChanging(wheelType)) {
            ((DrumController) wheelView).setIsVisibilityChanging(false);
            setItemViewSelected(panelItem, false, 0);
        } else if ((show ? 0 : 8) != wheelView.getVisibility()) {
            showWheel(wheelView, panelItem, wheelBtn, show, animation, isPanelClicked, handler);
        }
    }

    /**
     * Hiding acts only on a visible wheel. Showing acts on a wheel that is not visible, or on any
     * wheel when both handler and isPanelClicked are true. In any other case only the
     * visibility-changing flag is cleared.
     */
    protected void showWheel(View wheelView, final View panelItem, final View wheelBtn, boolean show, boolean animation, boolean handler, boolean isPanelClicked) {
        if (wheelView != null) {
            wheelView.clearAnimation();
            // Only act when the visibility actually changes, or a second wheel is forced to redraw
            if (((handler && isPanelClicked) || !show || wheelView.getVisibility() != 0)
                    && (show || wheelView.getVisibility() == 0)) {
                // The panel item is marked selected only when showing without handler; hiding, or
                // showing with handler, leaves it unselected.
                if (!show || handler) {
                    setItemViewSelected(panelItem, false, 0);
                } else {
                    setItemViewSelected(panelItem, show, 0);
                }
                ((DrumController) wheelView).setIsVisibilityChanging(true);
                if (!animation) {
                    wheelView.setVisibility(show ? 0 : 8);
                    if (wheelBtn != null) {
                        wheelBtn.setVisibility(show ? 0 : 8);
                    }
                    ((DrumController) wheelView).setIsVisibilityChanging(false);
                } else {
                    final boolean z = show;
                    final View view = wheelView;
                    AnimationUtil.startShowingAnimation(wheelView, show, 100, new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                            // The wheel button switches as soon as the animation starts, while the
                            // wheel view itself switches only when it ends.
                            if (wheelBtn != null) {
                                wheelBtn.setVisibility(z ? 0 : 8);
                            }
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            if (view != null && ((DrumController) view).isVisibilityChanging()) {
                                view.setVisibility(z ? 0 : 8);
                                ((DrumController) view).setIsVisibilityChanging(false);
                            }
                        }
                    });
                }
                return;
            }
            ((DrumController) wheelView).setIsVisibilityChanging(false);
        }
    }

    /**
     * Values must be integer strings sorted ascending with at least two entries. Indexes are
     * computed with a step of 100, so the spacing must be 100 for colours to line up. The span
     * must be at least 200, or correct_value is 0 and the division throws ArithmeticException. The
     * gradient is written into the array returned by getBarColors.
     */
    public void makeColorValues(ManualModeItem newItem, int currentValue) {
        String[] values = newItem.getValues();
        int[] colors = newItem.getBarColors();
        int start_num = Integer.parseInt(values[0]);
        int end_num = Integer.parseInt(values[values.length - 1]);
        int increase_percent = Integer.parseInt(values[1]) - start_num;
        // The current value is truncated to hundreds; 0 means the midpoint of the range, and other
        // out-of-range values are clamped. For values 3000 to 7000, 4560 becomes 4500, and 0
        // becomes (7000+3000)/2 = 5000.
        int cur_value = (currentValue / 100) * 100;
        if (cur_value == 0) {
            cur_value = (((end_num + start_num) / 2) / 100) * 100;
        } else if (cur_value < start_num) {
            cur_value = start_num;
        } else if (cur_value > end_num) {
            cur_value = end_num;
        }
        // Half the number of 100-steps sets how fast the colour fades. For 3000 to 7000 that is
        // 40/2 = 20 steps, so each step removes 255/20 = 12 from the channel.
        int correct_value = ((end_num - start_num) / 100) / 2;
        int index = (cur_value - start_num) / 100;
        int start = 255;
        int color_percent = 255 / correct_value;
        // Fade towards blue below the current value
        for (int i = cur_value; i >= start_num; i -= increase_percent) {
            colors[index] = Color.rgb(start, start, 255);
            start -= color_percent;
            if (start <= 0) {
                start = 0;
            }
            index--;
        }
        index = (cur_value - start_num) / 100;
        start = 255;
        // Fade towards red above the current value
        for (int i2 = cur_value; i2 <= end_num; i2 += increase_percent) {
            colors[index] = Color.rgb(255, start, start);
            start -= color_percent;
            if (start <= 0) {
                start = 0;
            }
            index++;
        }
    }

    /**
     * Sorts in place from the largest to the smallest number of seconds, e.g. ["1/30","2","1/4"]
     * becomes ["2","1/4","1/30"]. A fraction with a zero denominator counts as 0 and so sorts
     * after every positive value. Non-numeric text makes Float.parseFloat throw
     * NumberFormatException.
     */
    protected void collectionSortForShutterSpeed(List<String> valueForShutterSpeedArray) {
        Collections.sort(valueForShutterSpeedArray, new Comparator<String>() {
            public int compare(String arg0, String arg1) {
                float firstValue = 0.0f;
                float secondValue = 0.0f;
                String[] ss1 = arg0.split("/");
                if (ss1 == null) {
                    return 0;
                }
                if (ss1.length == 1) {
                    firstValue = Float.parseFloat(ss1[0]);
                } else if (Float.compare(Float.parseFloat(ss1[1]), 0.0f) == 0) {
                    firstValue = 0.0f;
                } else {
                    firstValue = Float.parseFloat(ss1[0]) / Float.parseFloat(ss1[1]);
                }
                String[] ss2 = arg1.split("/");
                if (ss2 == null) {
                    return 0;
                }
                if (ss2.length == 1) {
                    secondValue = Float.parseFloat(ss2[0]);
                } else if (Float.compare(Float.parseFloat(ss2[1]), 0.0f) == 0) {
                    secondValue = 0.0f;
                } else {
                    secondValue = Float.parseFloat(ss2[0]) / Float.parseFloat(ss2[1]);
                }
                if (firstValue > secondValue) {
                    return -1;
                }
                if (firstValue < secondValue) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * The wheels cannot be used while the settings menu is open or while the manual panel is
     * hidden.
     */
    protected boolean isUnavailableWheelControl() {
        return this.mGet.isSettingMenuVisible() || !isManualPanelShowing();
    }

    /**
     * Maps a wheel code to its panel button and returns that button's text. Any other code, or a
     * missing button, gives "none".
     */
    protected String getSelectedPanelItem(int type) {
        RotateImageButton rotateImageButton = null;
        switch (type) {
            case 1:
                rotateImageButton = (RotateImageButton) this.mPanelBtnSS;
                break;
            case 2:
                rotateImageButton = (RotateImageButton) this.mPanelBtnEV;
                break;
            case 4:
                rotateImageButton = (RotateImageButton) this.mPanelBtnWB;
                break;
            case 8:
                rotateImageButton = (RotateImageButton) this.mPanelBtnISO;
                break;
            case 16:
                rotateImageButton = (RotateImageButton) this.mPanelBtnFocus;
                break;
        }
        return rotateImageButton != null ? rotateImageButton.getText() : "none";
    }

    protected void doManualFocusBtnClicked() {
        CamLog.d("OscCameraApp", "Set current focal length : " + this.mCurMFStep);
        // The (int) cast drops any fractional part of the current focus step, e.g. 12.7 becomes
        // "12".
        this.mMFValue = "" + ((int) this.mCurMFStep);
        // Focus mode and step go into one parameter batch, so the step is applied together with
        // the switch to "normal" focus mode.
        OscParameters params = new OscParameters();
        this.mGet.setParamUpdater(params, "focus-mode", "normal");
        this.mGet.setParamUpdater(params, "manualfocus_step", this.mMFValue);
        this.mGet.setParameters(params);
        if (this.mManualFocus != null) {
            this.mManualFocus.setSelectedItem(this.mMFValue, false);
        }
        setItemViewSelected(this.mPanelBtnFocus, true, 0);
        // Code 16 is the focus wheel; it is shown without animation after all the other wheels are
        // hidden.
        showSelectedWheelAndRemoveOthers(16, false);
    }

    /**
     * Always first writes the saved white balance value back to the setting. The analytics view
     * name depends on checkModuleValidate(96). When manual mode is locked it unlocks AE: it
     * schedules messages 1 after 2000 ms and 7 after 500 ms, announces AE lock off, broadcasts
     * "AEUnlock" and returns. Otherwise it locks AE and announces AE lock on.
     */
    protected void doResetButtonClicked() {
        this.mGet.setSetting("lg-wb", this.mWBValue, true);
        String viewName;
        if (this.mGet.checkModuleValidate(96)) {
            viewName = "Camera_ManualMode_AELock";
        } else {
            viewName = "Camera_ManualMode_Recording_AELock";
        }
        if (isManualModeLocked()) {
            this.mIsOptimzingValues = true;
            setManualAEUnlockParameters(true);
            if (this.mManualModeUpdateHandler != null) {
                this.mManualModeUpdateHandler.sendEmptyMessageDelayed(1, 2000);
                this.mManualModeUpdateHandler.sendEmptyMessageDelayed(7, 500);
            }
            updateLockStatus(true);
            TalkBackUtil.setTalkBackDescOnDoubleTap(this.mGet.getAppContext(), this.mGet.getAppContext().getString(R.string.ae_lock_off));
            IntentBroadcastUtil.sendLDBIntent(this.mGet.getAppContext(), viewName, -1, "AEUnlock");
            doSpinEffect(true);
            return;
        }
        setManualAELockParameters();
        // On locking, all info texts are reset to colour -1 and any pending message 6 is dropped.
        // Info type 11 then gets COLOR_OPTIMIZE, message 1 is sent at once and message 6 is
        // scheduled after 1000 ms.
        if (this.mManualModeUpdateHandler != null) {
            updateInfoTextColor(31, -1);
            this.mManualModeUpdateHandler.removeMessages(6);
            updateInfoTextColor(11, COLOR_OPTIMIZE);
            this.mManualModeUpdateHandler.sendEmptyMessage(1);
            this.mManualModeUpdateHandler.sendEmptyMessageDelayed(6, 1000);
        }
        TalkBackUtil.setTalkBackDescOnDoubleTap(this.mGet.getAppContext(), this.mGet.getAppContext().getString(R.string.ae_lock_on));
        IntentBroadcastUtil.sendLDBIntent(this.mGet.getAppContext(), viewName, -1, "AELock");
    }
}
