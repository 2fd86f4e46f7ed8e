/*
 * Base for a manual camera control panel that tracks five settings (shutter, EV, white balance,
 * ISO and focus) as bit flags 1, 2, 4, 8 and 16. Each flag is matched to a ManualSetting by its
 * title. Current values live in string and float fields. getManualFlags compares the strings with
 * each setting's auto value, and the resulting mask drives the lock icon, the button levels, the
 * label text and the colors. Timed work goes through a PanelHandler: blink messages cycle the ISO
 * and shutter labels through their entries, and other messages refresh or recolor the labels.
 * Values are written to the host by key and applied to the camera as CameraParameters.
 */
package com.lge.camera.manual;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.components.BlinkableView;
import com.lge.camera.components.DrumBarController;
import com.lge.camera.components.DrumController;
import com.lge.camera.components.DrumItem;
import com.lge.camera.components.ManualPanelEVButton;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateTextView;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ManualSetting;
import com.lge.camera.params.CameraParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ManualPanel2 extends ModuleBase {
    /**
     * These are ARGB ints: -1 is 0xFFFFFFFF, opaque white, and -65536 is 0xFFFF0000, opaque red.
     * getColorComponents matches these exact values.
     */
    protected static final int whiteColor = -1;
    protected static final int redColor = -65536;
    /**
     * The methods below use bit literals directly rather than these constants, with 8 for ISO and
     * 16 for focus, so the mask 31 selects all five settings.
     */
    protected static final int shutterFlag = 1;
    protected static final int evFlag = 2;
    protected static final int wbFlag = 4;
    /**
     * Handler message codes. handleMessage also uses the literals 1, 2 and 4, where 4 drives the
     * ISO blink and 5 drives the shutter blink.
     */
    protected static final int msgBlinkShutter = 5;
    protected static final int msgRefreshAll = 6;
    protected static final int msgClearManual = 7;
    /**
     * Delays in milliseconds. startBlink returns the literal 50, and message 1 re-posts itself
     * after a literal 1000.
     */
    protected static final int delayRefreshMs = 1000;
    protected static final int resetDelayMs = 2000;
    protected static final int blinkDelayMs = 50;
    protected static final int delaySecondMs = 1000;
    protected static final int delayHalfSecMs = 500;
    /**
     * findSettingItem finds a ManualSetting only if its title equals one of these strings exactly.
     */
    public static final String LABEL_WHITE_BALANCE = "White balance";
    public static final String LABEL_EXPOSURE_VALUE = "Exposure value";
    public static final String LABEL_ISO = "ISO";
    public static final String LABEL_SHUTTER_SPEED = "Shutter speed";
    public static final String LABEL_MANUAL_FOCUS = "Manual focus";
    protected static final String unsetValue = "-10000";
    /**
     * Color.rgb returns an opaque int, 0xFFB5BE00, and getColorComponents recognizes that exact
     * value.
     */
    protected static final int yellowGreenColor = Color.rgb(181, 190, 0);

    protected ViewGroup rootLayout = null;
    /**
     * Drum controllers, one per setting. Any of them may be null, and every method here that calls
     * into a drum checks it for null first.
     */
    protected DrumController wbDrum = null;
    protected DrumBarController focusDrum = null;
    protected DrumController evDrum = null;
    protected DrumController isoDrum = null;
    protected DrumController shutterDrum = null;
    protected LinearLayout panelLayout = null;
    protected View wbPanel = null;
    protected View focusPanel = null;
    protected View evPanel = null;
    protected View shutterPanel = null;
    protected View isoPanel = null;
    protected View resetPanel = null;
    protected boolean wbEnabled = true;
    protected boolean evEnabled = true;
    protected boolean isoEnabled = true;
    protected boolean shutterEnabled = true;
    protected boolean focusEnabled = true;
    protected View wbIcon = null;
    protected View focusIcon = null;
    /**
     * setValueText and updateLabel cast these label views to RotateTextView. evInfo is cast to
     * ManualPanelEVButton instead, and isoInfo and shutterInfo are also cast to BlinkableView, so
     * subclasses must assign views of those types.
     */
    protected View wbInfoTitle = null;
    protected View wbInfo = null;
    protected View evInfo = null;
    protected View isoInfoTitle = null;
    protected View isoInfo = null;
    protected View shutterInfoTitle = null;
    protected View shutterInfo = null;
    /**
     * These are parallel arrays indexed by the same i, so their lengths must match. The
     * nearest-match lookups assume isoThresholds is ascending and shutterTimes runs from longest
     * to shortest.
     */
    protected String[] isoLabels = null;
    protected Integer[] isoThresholds = null;
    protected String[] shutterLabels = null;
    protected float[] shutterTimes = null;
    /**
     * Current values as strings. They are compared with each setting's auto value in
     * getManualFlags and written to the host by saveSettings. A null value means that setting is
     * never counted as manual.
     */
    protected String wbValue = null;
    protected String focusValue = null;
    protected String evValue = null;
    protected String isoValue = null;
    protected String shutterValue = null;
    /**
     * Numeric readings from which getWbString, getEvString, lookupIsoLabel, lookupShutterLabel and
     * getDefaultValueString derive their fallback text.
     */
    protected float wbFloat = 0.0F;
    protected float evFloat = 0.0F;
    protected float isoFloat = 0.0F;
    protected float shutterFloat = 0.0F;
    protected float focusFloat = 0.0F;
    protected int lastState = 0;
    protected boolean blinkActive = false;
    /**
     * resetManualToAuto sets these and resetEvManual clears them. While one is set,
     * hideUnusedViews and getValueString show the default text for ISO or shutter instead of a
     * setting entry.
     */
    protected boolean shutterManualReset = false;
    protected boolean isoManualReset = false;
    /**
     * Next entry to show while blinking: slot 2 is for ISO and slot 3 for shutter. Each slot wraps
     * to 0 when it reaches the entry count.
     */
    protected int[] blinkIndexes = new int[] {0, 0, 0, 0};
    protected List<ManualSetting> settingItems = new ArrayList<>();
    protected boolean visible = true;
    /**
     * Messages posted here come back to handleMessage through the handler's weak reference to this
     * panel.
     */
    protected final PanelHandler handler = new PanelHandler(this);

    public ManualPanel2(CameraModuleHost host) {
        super(host);
    }

    /**
     * Advances one blink step for code 4 (ISO) or 5 (shutter). It shows the next entry of that
     * setting, starts the blink, increments the index and re-posts the same code after
     * startBlink's delay, so the cycle continues until setBlinking(false) removes it. It returns
     * false for other codes, or when the setting has no ManualSetting, and leaves those to
     * handleMessage.
     */
    private boolean handleBlinkMessage(int what) {
        boolean handled = false;
        ManualSetting item;
        int delay;
        String[] values;
        switch(what) {
            case 4:
                item = this.findSettingItem(8);
                if (item != null) {
                    values = item.getEntries();
                    if (this.blinkIndexes == null) {
                        this.blinkIndexes = new int[]{0, 0, 0, 0};
                    }

                    // Wraps the index before use: with 5 entries, index 5 becomes 0, so values[0]
                    // is shown next.
                    if (this.blinkIndexes[2] >= values.length) {
                        this.blinkIndexes[2] = 0;
                    }

                    // Passing the entry as iconName makes setValueText show it as is, instead of
                    // the host's current value.
                    this.setValueText(this.isoInfo, 8, null, values[this.blinkIndexes[2]]);
                    delay = this.startBlink(this.isoInfo);
                    ++this.blinkIndexes[2];
                    this.handler.sendEmptyMessageDelayed(4, (long)delay);
                    handled = true;
                }
                break;
            case msgBlinkShutter:
                item = this.findSettingItem(1);
                if (item != null) {
                    values = item.getEntries();
                    if (this.blinkIndexes[3] >= values.length) {
                        this.blinkIndexes[3] = 0;
                    }

                    this.setValueText(this.shutterInfo, 1, null, values[this.blinkIndexes[3]]);
                    delay = this.startBlink(this.shutterInfo);
                    ++this.blinkIndexes[3];
                    this.handler.sendEmptyMessageDelayed(msgBlinkShutter, (long)delay);
                    handled = true;
                }
        }

        return handled;
    }

    /**
     * For each setting missing from the manual mask, or for ISO or shutter after a reset, passes a
     * null value so that setValueText falls back to getValueString for that label.
     */
    private void hideUnusedViews() {
        if ((this.getManualFlags() & 4) == 0) {
            this.setValueText(this.wbInfo, 4, null, null);
        }

        if ((this.getManualFlags() & 2) == 0) {
            this.setValueText(this.evInfo, 2, null, null);
        }

        if ((this.getManualFlags() & 8) == 0 || this.isoManualReset) {
            this.setValueText(this.isoInfo, 8, null, null);
        }

        if ((this.getManualFlags() & 1) == 0 || this.shutterManualReset) {
            this.setValueText(this.shutterInfo, 1, null, null);
        }

    }

    /**
     * Starts the blink animation with fixed parameters and returns 50 ms, the wait before the next
     * blink step. The view must be a BlinkableView.
     */
    private int startBlink(View v) {
        ((BlinkableView)v).setBlink(true, -20.0F, 30.0F, 10);
        return 50;
    }

    // Bit mask of the settings whose value differs from the automatic one; manual ISO or shutter clears the EV bit.
    protected int getManualFlags() {
        int flags = 0;
        ManualSetting item = this.findSettingItem(4);
        if (item != null && this.wbValue != null && !item.getAutoValue().equals(this.wbValue)) {
            flags |= 4;
        }

        item = this.findSettingItem(16);
        if (item != null && this.focusValue != null && !item.getAutoValue().equals(this.focusValue)) {
            flags |= 16;
        }

        item = this.findSettingItem(2);
        // EV also counts as manual when isFlagOn(2) is true; the ModuleBase default always returns
        // false.
        if (item != null && this.evValue != null && (!item.getAutoValue().equals(this.evValue) || this.isFlagOn(2))) {
            flags |= 2;
        }

        item = this.findSettingItem(8);
        if (item != null && this.isoValue != null && !item.getAutoValue().equals(this.isoValue)) {
            flags |= 8;
            // -3 is ~2, so this clears bit 2. Example: with WB, EV and ISO all manual the mask is
            // 4|2|8 = 14, and 14 & ~2 = 12.
            flags &= -3;
        }

        item = this.findSettingItem(1);
        if (item != null && this.shutterValue != null && !item.getAutoValue().equals(this.shutterValue)) {
            flags |= 1;
            flags &= -3;
        }

        return flags;
    }

    /**
     * Rounds evFloat to a whole number but prints it as a float. For example, 1.6 gives 2, which
     * prints as "2.0".
     */
    protected String getEvString() {
        return Float.toString((float) Math.round(this.evFloat));
    }

    /**
     * Truncates to whole hundreds through integer division: 5678.9 becomes 5678, then 5600.
     */
    public String getWbString() {
        return Integer.toString(Float.valueOf(this.wbFloat).intValue() / 100 * 100);
    }

    /**
     * Picks the label whose threshold is nearest to isoFloat, clamping to the first or last label
     * outside the range. Example: with thresholds {100, 200, 400} and isoFloat 260, the loop stops
     * at 400 (index 2); 260 is 60 from 200 and 140 from 400, so index 1 wins. A tie goes to the
     * higher threshold.
     */
    protected String lookupIsoLabel() {
        if (this.isoThresholds == null) {
            return null;
        } else {
            int startIndex = 0;
            int endIndex = this.isoThresholds.length - 1;
            String result;
            if (this.isoFloat < (float)this.isoThresholds[0]) {
                result = this.isoLabels[0];
            } else if (this.isoFloat > (float)this.isoThresholds[endIndex]) {
                result = this.isoLabels[endIndex];
            } else {
                // First threshold above the current ISO value
                for(; startIndex < this.isoThresholds.length && !(this.isoFloat < (float)this.isoThresholds[startIndex]); ++startIndex) {
                }

                // Reached when no threshold exceeds isoFloat, for example when it equals the last
                // threshold and the loop runs past the end.
                if (startIndex > endIndex) {
                    result = this.isoLabels[endIndex];
                } else {
                    // startIndex is at least 1 here because values below the first threshold were
                    // handled above, so startIndex - 1 is a valid index.
                    if (Math.abs(this.isoFloat - (float)this.isoThresholds[startIndex - 1]) < Math.abs(this.isoFloat - (float)this.isoThresholds[startIndex])) {
                        --startIndex;
                    }

                    result = this.isoLabels[startIndex];
                }
            }

            return result;
        }
    }

    /**
     * Rewrites the four value labels from the stored strings. A null string falls through to
     * getValueString inside setValueText.
     */
    protected void refreshValueLabels() {
        this.setValueText(this.wbInfo, 4, null, this.wbValue);
        this.setValueText(this.evInfo, 2, null, this.evValue);
        this.setValueText(this.isoInfo, 8, null, this.isoValue);
        this.setValueText(this.shutterInfo, 1, null, this.shutterValue);
    }

    @Override
    public void saveSettings() {
        this.host.setSetting("lg-wb", this.wbValue, true);
        this.host.setSetting("lg_ev_ctrl", this.evValue, true);
        this.host.setSetting("key_lg_manual_iso", this.isoValue, true);
        this.host.setSetting("shutter-speed", this.shutterValue, true);
    }

    /**
     * Asks the host to validate the module with the fixed mask 63. tryManualMode continues only
     * when this returns true.
     */
    protected boolean isModuleValid() {
        return this.host.checkModuleValidate(63);
    }

    /**
     * Runs only when neither ISO nor shutter is manual. It snaps isoValue and shutterValue to the
     * labels nearest the current readings and writes EV, ISO and shutter to the host. It then
     * applies EV with the manual-mode reset parameter set to "0", marks ISO and shutter as reset,
     * and refreshes the lock icon together with the EV panel state.
     */
    protected void resetManualToAuto() {
        if ((this.getManualFlags() & 1) == 0 && (this.getManualFlags() & 8) == 0) {
            CameraParameters params = new CameraParameters();
            this.isoValue = this.lookupIsoLabel();
            this.shutterValue = this.lookupShutterLabel(this.shutterFloat);
            this.host.setSetting("lg_ev_ctrl", this.evValue, true);
            this.host.setSetting("key_lg_manual_iso", this.isoValue, true);
            this.host.setSetting("shutter-speed", this.shutterValue, true);
            params.setExposureCompensation(this.evValue);
            // With these flags set, the ISO and shutter labels show their defaults instead of a
            // setting entry until resetEvManual clears them.
            this.shutterManualReset = true;
            this.isoManualReset = true;
            params.set("lg-manual-mode-reset", "0");
            this.host.setParameters(params);
            this.updateLockIcon(true);
        }

    }

    /**
     * True when ISO or shutter is manual; EV or WB on its own does not count. updateLockIcon uses
     * this to choose the icon and the EV panel state.
     */
    protected boolean isManualActive() {
        int flags = this.getManualFlags();
        return (flags & 8) != 0 || (flags & 1) != 0;
    }

    /**
     * Image level 1 marks a manual setting and 0 an automatic one. Both panels must be
     * RotateImageButtons. updateLabel calls this after every label change.
     */
    protected void updateButtonLevels() {
        if (this.isoPanel != null) {
            byte level = 0;
            if ((this.getManualFlags() & 8) != 0) {
                level = 1;
            }

            ((RotateImageButton)this.isoPanel).setImageLevel(level);
        }

        if (this.shutterPanel != null) {
            byte level = 0;
            if ((this.getManualFlags() & 1) != 0) {
                level = 1;
            }

            ((RotateImageButton)this.shutterPanel).setImageLevel(level);
        }

    }

    // Label of the table entry closest to the given exposure time.
    protected String lookupShutterLabel(float exposureTime) {
        String result = null;
        // Exact matches win first. Otherwise the loop finds the first time shorter than
        // exposureTime and returns whichever of it and the entry before it is nearer; ties go to
        // the shorter time. Example: with times {1, 0.5, 0.25} and exposure 0.6, index 1 (0.5) is
        // the first shorter time, 0.1 away against 0.4 from 1, so label[1] is returned.
        if (this.shutterTimes != null && this.shutterLabels != null) {
            int length = this.shutterTimes.length;

            int i;
            for(i = 0; i < length; ++i) {
                if (Float.compare(exposureTime, this.shutterTimes[i]) == 0) {
                    result = this.shutterLabels[i];
                    return result;
                }
            }

            for(i = 0; i < length; ++i) {
                if (Float.compare(exposureTime, this.shutterTimes[i]) > 0) {
                    // An exposure longer than the first entry returns the first label. One shorter
                    // than every entry reaches the last index and returns the last label.
                    if (i == 0) {
                        result = this.shutterLabels[i];
                    } else if (Math.abs(this.shutterTimes[i] - exposureTime) <= Math.abs(this.shutterTimes[i - 1] - exposureTime)) {
                        result = this.shutterLabels[i];
                    } else {
                        result = this.shutterLabels[i - 1];
                    }
                    return result;
                }

                if (i == length - 1) {
                    result = this.shutterLabels[i];
                    return result;
                }
            }

            // Reached only with an empty table, because a non-empty table always returns inside
            // the loop.
            result = "1/60";
        } else {
            CameraLog.error("OscCameraApp", "shutter speed table is not set");
        }

        return result;
    }

    /**
     * Recolors the label of each setting whose bit is in flags. EV takes ARGB parts from
     * getColorComponents rather than a color int. Nothing changes unless the five label views
     * checked here are all set.
     */
    protected void setFlagsState(int flags, int color) {
        int[] colorParts = this.getColorComponents(color);
        if (this.wbInfo != null && this.evInfo != null && this.isoInfoTitle != null && this.isoInfo != null && this.shutterInfo != null) {
            if ((flags & 4) != 0) {
                ((RotateTextView)this.wbInfoTitle).setTextColor(color);
                ((RotateTextView)this.wbInfo).setTextColor(color);
            }

            if ((flags & 2) != 0) {
                ((ManualPanelEVButton)this.evInfo).setColorComponents(colorParts[0], colorParts[1], colorParts[2], colorParts[3]);
            }

            if ((flags & 8) != 0) {
                ((RotateTextView)this.isoInfoTitle).setTextColor(color);
                ((RotateTextView)this.isoInfo).setTextColor(color);
            }

            if ((flags & 1) != 0) {
                ((RotateTextView)this.shutterInfo).setTextColor(color);
                ((RotateTextView)this.shutterInfoTitle).setTextColor(color);
            }

        }
    }

    /**
     * Blink codes 4 and 5 are handled first. Code 1 refreshes the non-manual labels and repeats
     * every second, 2 refreshes them once, 6 turns all labels white, and 7 stops blinking and
     * resets every label to its default text.
     */
    protected void handleMessage(Message msg) {
        if (!this.handleBlinkMessage(msg.what)) {
            switch(msg.what) {
                case 1:
                    this.hideUnusedViews();
                    this.handler.sendEmptyMessageDelayed(1, 1000L);
                    break;
                case 2:
                    this.hideUnusedViews();
                    break;
                case 6:
                    this.setFlagsState(31, whiteColor);
                    break;
                case 7:
                    this.blinkActive = false;
                    this.setBlinking(false);
                    this.setValueText(this.wbInfo, 4, null, null);
                    this.setValueText(this.evInfo, 2, null, null);
                    this.setValueText(this.isoInfo, 8, null, null);
                    this.setValueText(this.shutterInfo, 1, null, null);
            }
        }

    }

    /**
     * Text is chosen in this order: the drum item's label, then iconName, then
     * getValueString(type). EV and focus are drawn by updateSpecialView, which returns true for
     * them so the text path is skipped. A null view is ignored.
     */
    protected void setValueText(View v, int type, DrumItem drumIcon, String iconName) {
        if (v != null && !this.updateSpecialView(v, type, iconName)) {
            RotateTextView textView = (RotateTextView)v;
            String text;
            if (drumIcon != null) {
                text = drumIcon.getLabel();
            } else if (iconName != null) {
                text = iconName;
            } else {
                text = this.getValueString(type);
            }

            this.updateLabel(textView, text, type);
        }
    }

    /**
     * Posts a ViewEnableTask to the UI thread with no delay. The task enables or disables the view
     * and tints it to match.
     */
    protected void setViewEnabledAsync(View v, boolean enabled) {
        this.host.postOnUiThread(new ViewEnableTask(this, this, v, enabled), 0L);
    }

    /**
     * Posts a ViewSelectTask to the UI thread after delayMs.
     */
    protected void setViewSelectedDelayed(View v, boolean selected, long delayMs) {
        this.host.postOnUiThread(new ViewSelectTask(this, this, v, selected), delayMs);
    }

    /**
     * Sets the title and text for one setting and builds the accessibility description from a view
     * name, the value and a unit. For WB the text always ends in K, while the spoken value has it
     * removed: "5600" shows as "5600K" and is spoken as "5600 K". Ends with updateButtonLevels.
     */
    protected void updateLabel(RotateTextView view, String value, int type) {
        RotateTextView unitLabel = null;
        String viewName = this.host.getAppContext().getString(StringIds.white_balance);
        String unit;
        String label;
        if (type == 1) {
            viewName = this.host.getAppContext().getString(StringIds.shutter_speed);
            unit = this.host.getAppContext().getString(StringIds.timer_second);
            unitLabel = (RotateTextView)this.shutterInfoTitle;
            unitLabel.setText("S");
            label = value;
        } else {
            String suffix;
            if (type == 4) {
                // The WB title reads AWB only when wbValue is exactly "0"; any other value,
                // including null, gives WB.
                if ("0".equals(this.wbValue)) {
                    suffix = "AWB";
                } else {
                    suffix = "WB";
                }

                unitLabel = (RotateTextView)this.wbInfoTitle;
                unitLabel.setText(suffix);
                label = value;
                if (value != null && !value.contains("K")) {
                    label = value + "K";
                }

                if (label != null && label.length() > 0) {
                    // Drops the last character, the K added or found above, so the description
                    // reads the number and then the unit.
                    value = label.substring(0, label.length() - 1);
                } else {
                    value = null;
                }

                unit = "K";
            } else if (type == 8) {
                viewName = this.host.getAppContext().getString(StringIds.iso_manual);
                unitLabel = (RotateTextView)this.isoInfoTitle;
                unitLabel.setText(viewName);
                unit = "";
                label = value;
            } else {
                unit = "";
                label = value;
            }
        }

        view.setText(label);
        view.setContentDescription(viewName + " " + value + " " + unit);
        this.updateButtonLevels();
    }

    /**
     * Wraps the runnable in a RunnableTask and posts it to the UI thread with no delay.
     */
    protected void postRunnable(Runnable runnable) {
        this.host.postOnUiThread(new RunnableTask(this, this, runnable), 0L);
    }

    /**
     * Handles the two settings that are not plain text. EV (type 2) goes to a ManualPanelEVButton
     * formatted to one decimal, and focus (type 16) shows AF or MF. Returns true only for these
     * two types, so setValueText skips its own text path.
     */
    public boolean updateSpecialView(View v, int type, String value) {
        boolean result = false;
        float evFloatValue;
        RotateTextView focusTextView;
        String focusModeName;
        String focusModeDesc;
        if (type == 2) {
            evFloatValue = 0.0F;

            // If parsing fails, evFloatValue stays 0 and the button shows "0.0".
            try {
                if (value != null) {
                    evFloatValue = Float.parseFloat(value);
                } else {
                    evFloatValue = Float.parseFloat(this.getEvString());
                }
            } catch (NumberFormatException e) {
                CameraLog.warn("OscCameraApp", "NumberFormatException");
            }

            focusModeDesc = String.format(Locale.US, "%.1f", evFloatValue);
            ((ManualPanelEVButton)v).setValue(evFloatValue, focusModeDesc);
            ((ManualPanelEVButton)v).setContentDescription(this.host.getAppContext().getString(StringIds.brightness) + " " + String.format("%.1f", evFloatValue));
            result = true;
        } else if (type == 16) {
            focusTextView = (RotateTextView)v;
            focusModeName = "AF";
            focusModeDesc = "A F";
            // Any given value other than "-1" means manual focus. With no value, the host's
            // focus-mode setting decides.
            if (value != null) {
                if (!value.equals("-1")) {
                    focusModeName = "MF";
                    focusModeDesc = "M F";
                }
            } else {
                String currentFocusMode = this.host.getSettingValue("focus-mode");
                if ("manual-focus".equals(currentFocusMode)) {
                    focusModeName = "MF";
                    focusModeDesc = "M F";
                }
            }

            focusTextView.setText(focusModeName);
            focusTextView.setContentDescription(focusModeDesc);
            result = true;
        }

        return result;
    }

    /**
     * Clears any running animation and shows or hides the panel at once; 0 and 8 are View.VISIBLE
     * and View.GONE.
     */
    protected void setPanelVisibility(boolean show, boolean animate) {
        if (this.panelLayout != null) {
            this.panelLayout.clearAnimation();
            this.panelLayout.setVisibility(show ? 0 : 8);
        }

    }

    /**
     * Starting posts one message each for ISO (4) and shutter (5), and handleBlinkMessage keeps
     * them cycling. Stopping removes the pending steps and turns both blink animations off.
     */
    protected void setBlinking(boolean blink) {
        if (this.handler != null) {
            if (blink) {
                this.handler.sendEmptyMessage(4);
                this.handler.sendEmptyMessage(msgBlinkShutter);
            } else {
                this.handler.removeMessages(4);
                this.handler.removeMessages(msgBlinkShutter);
                if (this.shutterInfo != null && this.isoInfo != null) {
                    ((BlinkableView)this.shutterInfo).setBlink(false, 0.0F, 0.0F, 0.0F);
                    ((BlinkableView)this.isoInfo).setBlink(false, 0.0F, 0.0F, 0.0F);
                }
            }

        }
    }

    /**
     * Calls the listener's onShow, removes only pending codes 6 and 2, and saves the settings when
     * saveFlag is set.
     */
    protected void cancelTimers(boolean saveFlag) {
        if (this.listener != null) {
            this.listener.onShow();
        }

        if (this.handler != null) {
            this.handler.removeMessages(6);
            this.handler.removeMessages(2);
        }

        if (saveFlag) {
            this.saveSettings();
        }

    }

    /**
     * Restores EV to its default and sets ISO and shutter to "0". It clears both reset flags, so
     * their labels show setting entries again, and writes the three host settings. The parameters
     * with the reset value "1" are sent only when applyParams is true. Nothing happens when there
     * is no EV setting.
     */
    protected void resetEvManual(boolean applyParams) {
        CameraParameters params = new CameraParameters();
        ManualSetting item = this.findSettingItem(2);
        if (item != null) {
            this.evValue = item.getDefaultValue();
            this.host.setSetting("lg_ev_ctrl", this.evValue, true);
            params.setExposureCompensation(this.evValue);
            this.shutterManualReset = false;
            this.isoManualReset = false;
            this.isoValue = "0";
            this.shutterValue = "0";
            this.host.setSetting("key_lg_manual_iso", this.isoValue, true);
            this.host.setSetting("shutter-speed", this.shutterValue, true);
            params.set("lg-manual-mode-reset", "1");
            if (applyParams) {
                this.host.setParameters(params);
            }
        }

    }

    /**
     * Chooses the lock icon or the plain icon from isManualActive. With applyState, the EV panel
     * is disabled on the UI thread while ISO or shutter is manual, and enabled otherwise. Skipped
     * entirely when resetPanel is null.
     */
    protected void updateLockIcon(boolean applyState) {
        if (this.resetPanel != null) {
            if (this.isManualActive()) {
                ((RotateImageButton)this.resetPanel).setImageResource(DrawableIds.btn_manual_panel_icon_optimize_lock);
                if (applyState) {
                    this.setViewEnabledAsync(this.evPanel, false);
                }
            } else {
                ((RotateImageButton)this.resetPanel).setImageResource(DrawableIds.btn_manual_panel_icon_optimize);
                if (applyState) {
                    this.setViewEnabledAsync(this.evPanel, true);
                }
            }

            this.updateButtonLevels();
        }

    }

    /**
     * Builds fallback text from the numeric readings. For EV it is one decimal of the rounded
     * value, for WB the hundreds plus K, and for ISO the integer part. Any other flag gives null.
     */
    protected String getDefaultValueString(int flag) {
        String defaultStr = null;
        String defaultZero;
        float shutterTime;
        int denominator;
        switch(flag) {
            case 1:
                shutterTime = this.shutterFloat;
                // A shutter time of 0 gives "1/30". Times under one second become 1/n with n
                // rounded: 0.04 gives 25, so "1/25". Longer times drop their fraction: 2.7 gives
                // "2".
                if (Float.compare(shutterTime, 0.0F) == 0) {
                    defaultZero = "1/30";
                } else {
                    if (shutterTime < 1.0F) {
                        denominator = (int)(1.0F / shutterTime + 0.5F);
                        defaultZero = String.format(Locale.US, "%d/%d", 1, denominator);
                    } else {
                        denominator = (int)shutterTime;
                        shutterTime -= (float)denominator;
                        defaultZero = String.valueOf(denominator);
                    }
                }

                defaultStr = defaultZero;
                break;
            case 2:
                defaultStr = String.format(Locale.US, "%.1f", Float.parseFloat(this.getEvString()));
                break;
            case 4:
                defaultStr = this.getWbString() + "K";
                break;
            case 8:
                defaultZero = "" + (int)this.isoFloat;
                defaultStr = defaultZero;
        }

        return defaultStr;
    }

    /**
     * Finds the host's current value for the setting's key among its entry values and returns the
     * matching display entry. It falls back to getDefaultValueString when there is no setting or
     * no match, or when ISO or shutter has been reset. The host value must not be null, because it
     * is compared with equals.
     */
    public String getValueString(int flag) {
        ManualSetting item = this.findSettingItem(flag);
        String defaultZero;
        if (item != null) {
            String key = item.getKey();
            String[] valueEntries = item.getEntryValues();
            String value = this.host.getSettingValue(key);
            int index = -1;
            int i = 0;

            while(i < valueEntries.length) {
                if (!value.equals(valueEntries[i])) {
                    ++i;
                } else {
                    index = i;
                    break;
                }
            }

            if (index != -1 && (flag != 8 || !this.isoManualReset) && (flag != 1 || !this.shutterManualReset)) {
                defaultZero = item.getEntries()[index];
            } else {
                defaultZero = this.getDefaultValueString(flag);
            }
        } else {
            defaultZero = this.getDefaultValueString(flag);
        }

        return defaultZero;
    }

    /**
     * Returns {alpha, red, green, blue}. Alpha is always 255, and any color other than the three
     * known ones gives all 255.
     */
    public int[] getColorComponents(int color) {
        int[] parts = new int[]{255, 255, 255, 255};
        if (color == yellowGreenColor) {
            parts[1] = 181;
            parts[2] = 190;
            parts[3] = 0;
        } else if (color == whiteColor) {
            parts[1] = 255;
            parts[2] = 255;
            parts[3] = 255;
        } else if (color == redColor) {
            parts[1] = 255;
            parts[2] = 0;
            parts[3] = 0;
        }

        return parts;
    }

    /**
     * For flag 4, snaps wbValue to whole hundreds, stores it and has the host add the lg-wb entry
     * to params. The parameters are sent for every flag, and stay empty for flags other than 4.
     */
    protected void applyWbSetting(int flag) {
        CameraParameters params = new CameraParameters();
        if (flag == 4) {
            this.wbValue = this.getWbString();
            this.host.setSetting("lg-wb", this.wbValue, true);
            this.host.setParamUpdater(params, "lg-wb", "-10000");
        }

        this.host.setParameters(params);
    }

    /**
     * ORs hasPendingChange across the drums selected by flags. A drum that is absent counts as no
     * change.
     */
    public boolean hasPendingDrumChange(int flags) {
        boolean hasChange = false;
        if ((flags & 4) != 0 && this.wbDrum != null) {
            hasChange |= this.wbDrum.hasPendingChange();
        }

        if ((flags & 16) != 0 && this.focusDrum != null) {
            hasChange |= this.focusDrum.hasPendingChange();
        }

        if ((flags & 2) != 0 && this.evDrum != null) {
            hasChange |= this.evDrum.hasPendingChange();
        }

        if ((flags & 8) != 0 && this.isoDrum != null) {
            hasChange |= this.isoDrum.hasPendingChange();
        }

        if ((flags & 1) != 0 && this.shutterDrum != null) {
            hasChange |= this.shutterDrum.hasPendingChange();
        }

        return hasChange;
    }

    /**
     * Slot 0 holds the drum, slot 1 the panel button and slot 2 the icon, which only WB and focus
     * have. Unknown types give three nulls.
     */
    protected View[] getViewsForType(int type) {
        View[] result = new View[3];
        switch(type) {
            case 1:
                result[0] = this.shutterDrum;
                result[1] = this.shutterPanel;
                break;
            case 2:
                result[0] = this.evDrum;
                result[1] = this.evPanel;
                break;
            case 4:
                result[0] = this.wbDrum;
                result[1] = this.wbPanel;
                result[2] = this.wbIcon;
                break;
            case 8:
                result[0] = this.isoDrum;
                result[1] = this.isoPanel;
                break;
            case 16:
                result[0] = this.focusDrum;
                result[1] = this.focusPanel;
                result[2] = this.focusIcon;
        }

        return result;
    }

    /**
     * Linear search for the first non-null item whose title equals getSettingKey(flag). Returns
     * null for a null or empty list, or when nothing matches.
     */
    protected ManualSetting findSettingItem(int flag) {
        if (this.settingItems != null && this.settingItems.size() != 0) {
            Iterator<ManualSetting> iterator = this.settingItems.iterator();

            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                ManualSetting item = iterator.next();
                if (item != null) {
                    String value = item.getTitle();
                    if (this.getSettingKey(flag).equals(value)) {
                        return item;
                    }
                }
            } while(true);
        } else {
            return null;
        }
    }

    protected String getSettingKey(int flag) {
        // Unknown flags fall back to the white balance title, the same as flag 4.
        String result = "White balance";
        switch(flag) {
            case 1:
                result = "Shutter speed";
                break;
            case 2:
                result = "Exposure value";
                break;
            case 4:
                result = "White balance";
                break;
            case 8:
                result = "ISO";
                break;
            case 16:
                result = "Manual focus";
        }

        return result;
    }

    protected boolean tryManualMode(int flags) {
        // Always checks with mask 31, all five settings, whatever flags holds. Succeeds only when
        // the host validates the module and no drum has a pending change.
        if (this.isModuleValid() && !this.hasPendingDrumChange(31)) {
            this.setBlinking(false);
            // The ModuleBase default supports no option, so a subclass must override
            // isOptionSupported for the drums to refresh here.
            if (this.isOptionSupported(31)) {
                this.refreshDrums(31);
            }
            return true;
        }

        return false;
    }

    /**
     * Refreshes each selected drum that exists and whose isFlagOn bit is set. ModuleBase reports
     * every flag as off, so nothing refreshes unless isFlagOn is overridden.
     */
    protected void refreshDrums(int flags) {
        if ((flags & 4) != 0 && this.wbDrum != null && this.isFlagOn(4)) {
            this.wbDrum.refresh();
        }

        if ((flags & 16) != 0 && this.focusDrum != null && this.isFlagOn(16)) {
            this.focusDrum.refresh();
        }

        if ((flags & 2) != 0 && this.evDrum != null && this.isFlagOn(2)) {
            this.evDrum.refresh();
        }

        if ((flags & 1) != 0 && this.shutterDrum != null && this.isFlagOn(1)) {
            this.shutterDrum.refresh();
        }

        if ((flags & 8) != 0 && this.isoDrum != null && this.isFlagOn(8)) {
            this.isoDrum.refresh();
        }

    }

    /**
     * Unknown types return the EV drum. Both this method and getViewsForType treat the drums as
     * DrumController and View values.
     */
    protected DrumController getDrumForType(int type) {
        DrumController result;
        switch(type) {
            case 1:
                result = this.shutterDrum;
                break;
            case 2:
                result = this.evDrum;
                break;
            case 4:
                result = this.wbDrum;
                break;
            case 8:
                result = this.isoDrum;
                break;
            case 16:
                result = this.focusDrum;
                break;
            default:
                result = this.evDrum;
        }

        return result;
    }
}
