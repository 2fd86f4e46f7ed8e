/*
 * Abstract base for a manual camera control panel. It holds the current white balance, focus,
 * exposure, ISO and shutter-speed state, turns live sensor readings into entries from fixed
 * tables, and writes the results to info text views, panel buttons and camera settings through
 * mGet. Item types are bit flags: 1 shutter speed, 2 EV, 4 white balance, 8 ISO and 16 manual
 * focus, so 31 selects all five. getLockedMode builds a mask of items whose stored value differs
 * from the item default. Info refresh, button icons and AE lock/unlock all read that mask. Timed
 * work runs through a handler whose message codes are the constants below.
 */
package com.lge.camera.managers;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.DrumBarController;
import com.lge.camera.components.DrumController;
import com.lge.camera.components.DrumItem;
import com.lge.camera.components.ManualPanelEVButton;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateTextView;
import com.lge.camera.components.RotateView;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ColorUtil;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.ManualModeItem;
import com.lge.osc.options.OscParameters;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ManualManagerBase extends ManualManagerIF {
    public static final String MODEITEM_WHITE_BALANCE = "White balance";
    public static final String MODEITEM_MANUAL_FOCUS = "Manual focus";
    public static final String MODEITEM_EXPOSURE_VALUE = "Exposure value";
    public static final String MODEITEM_ISO = "ISO";
    public static final String MODEITEM_SHUTTER_SPEED = "Shutter speed";
    /**
     * Android color ints are ARGB, so -1 is opaque white and -65536 (0xFFFF0000) is opaque red;
     * getParsedColor turns these into component arrays.
     */
    protected static final int COLOR_NORMAL = -1;
    protected static final int COLOR_MANUAL_EV = -65536;
    protected static final int COLOR_OPTIMIZE = Color.rgb(181, 190, 0);
    /**
     * Passed as the value for "lg-wb" to setParamUpdater in setManualLockParameters.
     */
    protected static final String PARAM_VALUE_NOSET = "-10000";
    /**
     * Handler message codes. manualModeHandleMessage and spinEffect switch on these numbers as
     * literals, so changing a constant means changing those cases as well.
     */
    protected static final int UPDATE_INFO_BOX = 1;
    protected static final int UPDATE_OPTIMIZED_PARAM = 2;
    protected static final int RESTORE_INFOBOX_COLOR = 6;
    protected static final int SPIN_EFFECT_ISO = 4;
    protected static final int SPIN_EFFECT_SS = 5;
    /**
     * Same 50 ms that startSpinAnimation returns as the gap between spin steps.
     */
    protected static final int DELAY_SPIN = 50;
    protected static final int STOP_SPIN_EFFECT = 7;
    protected static final int DELAY_UPDATE_INFOBOX = 1000;
    protected static final int DELAY_RESTORE_INFOBOX_COLOR = 1000;
    protected static final int DELAY_OPTIMIZE_PARAM_SETTING = 2000;
    protected static final int DELAY_STOP_SPIN_EFFECT = 500;
    static final String TAG = "OscCameraApp";
    protected ViewGroup mManualLayout = null;
    protected DrumController mWhiteBalance = null;
    protected DrumBarController mManualFocus = null;
    protected DrumController mExposureValue = null;
    protected DrumController mISO = null;
    protected DrumController mShutterSpeed = null;
    protected LinearLayout mPanelView = null;
    protected View mInfoView = null;
    protected View mPanelBtnWB = null;
    protected View mPanelBtnFocus = null;
    protected View mPanelBtnEV = null;
    protected View mPanelBtnSS = null;
    protected View mPanelBtnISO = null;
    protected View mPanelBtnReset = null;
    protected boolean mIsWBBtnEnabled = true;
    protected boolean mIsMFBtnEnabled = true;
    protected boolean mIsEVBtnEnabled = true;
    protected boolean mIsISOBtnEnabled = true;
    protected boolean mIsSSBtnEnabled = true;
    protected View mDrumBtnAWB = null;
    protected View mDrumBtnAF = null;
    protected View mInfoWBTitle = null;
    protected View mInfoWB = null;
    protected View mInfoEV = null;
    protected View mInfoTitleISO = null;
    protected View mInfoISO = null;
    protected View mInfoSSTitle = null;
    protected View mInfoSS = null;
    protected String[] mISOValuesArr = null;
    protected Integer[] mISOValueIntegerArr = null;
    protected String[] mSSValueArray = null;
    protected float[] mSSKeyArray = null;
    protected String mWBValue = null;
    protected String mMFValue = null;
    protected String mEVValue = null;
    protected String mISOValue = null;
    protected String mShutterSpeedValue = null;
    protected float mCurWB = 0.0f;
    protected float mCurEV = 0.0f;
    protected float mCurISO = 0.0f;
    protected float mCurSS = 0.0f;
    protected float mCurMFStep = 0.0f;
    protected int mWBWhiteValue = 0;
    protected boolean mIsOptimzingValues = false;
    protected boolean mIsSSFakeValue = false;
    protected boolean mIsISOFakeValue = false;
    /**
     * Slot 2 is the next ISO entry to show while spinning and slot 3 the next shutter-speed entry.
     * Both wrap to 0 once they pass the entry count.
     */
    protected int[] mSpinItemIndex = new int[]{0, 0, 0, 0};
    protected List<ManualModeItem> mModeItemList = new ArrayList();
    protected boolean mIsConfigurationChangingDone = true;
    /**
     * Created at construction, so it is non-null for the object's lifetime.
     */
    protected final ManualModeHandler mManualModeUpdateHandler = new ManualModeHandler(this);

    public ManualManagerBase(ManualModeInterface get) {
        super(get);
    }

    /**
     * Handles the self-repeating spin messages 4 (ISO) and 5 (shutter speed). Each step shows the
     * next entry label in the info view, starts the rotate effect, advances the slot and reposts
     * the same message after the returned delay. The loop runs until doSpinEffect(false) removes
     * the pending messages. It returns true only when a step ran. If the item is absent it returns
     * false, and manualModeHandleMessage then also ignores 4 and 5.
     */
    private boolean spinEffect(int id) {
        String[] entries;
        boolean handled = false;
        int delay;
        switch (id) {
            case 4:
                ManualModeItem temp8 = getManualModeItem(8);
                if (temp8 != null) {
                    entries = temp8.getEntries();
                    if (this.mSpinItemIndex == null) {
                        this.mSpinItemIndex = new int[4];
                        this.mSpinItemIndex[0] = 0;
                        this.mSpinItemIndex[1] = 0;
                        this.mSpinItemIndex[2] = 0;
                        this.mSpinItemIndex[3] = 0;
                    }
                    // Wraps the cycle. With three ISO entries, slot value 3 resets to 0, so the
                    // labels show as 0, 1, 2, 0, ...
                    if (this.mSpinItemIndex[2] >= entries.length) {
                        this.mSpinItemIndex[2] = 0;
                    }
                    updateInfo(this.mInfoISO, 8, null, entries[this.mSpinItemIndex[2]]);
                    delay = startSpinAnimation(this.mInfoISO);
                    int[] iArr = this.mSpinItemIndex;
                    iArr[2] = iArr[2] + 1;
                    this.mManualModeUpdateHandler.sendEmptyMessageDelayed(4, (long) delay);
                    handled = true;
                    break;
                }
                break;
            case 5:
                ManualModeItem temp1 = getManualModeItem(1);
                if (temp1 != null) {
                    entries = temp1.getEntries();
                    if (this.mSpinItemIndex[3] >= entries.length) {
                        this.mSpinItemIndex[3] = 0;
                    }
                    updateInfo(this.mInfoSS, 1, null, entries[this.mSpinItemIndex[3]]);
                    delay = startSpinAnimation(this.mInfoSS);
                    int[] iArr2 = this.mSpinItemIndex;
                    iArr2[3] = iArr2[3] + 1;
                    this.mManualModeUpdateHandler.sendEmptyMessageDelayed(5, (long) delay);
                    handled = true;
                    break;
                }
                break;
        }
        return handled;
    }

    /**
     * The view must be a RotateView or the cast throws. The returned value is the fixed wait
     * before the next spin step.
     */
    private int startSpinAnimation(View v) {
        int delay = 50;
        ((RotateView) v).startSpinEffect(true, -20.0f, 30.0f, 10);
        return delay;
    }

    /**
     * Spin messages are tried first. Any code that spinEffect does not handle falls through to the
     * switch below, and unknown codes are dropped.
     */
    protected void manualModeHandleMessage(Message msg) {
        if (!spinEffect(msg.what)) {
            switch (msg.what) {
                // Periodic refresh: reposts itself every 1000 ms until message 1 is removed
                // elsewhere.
                case 1:
                    updateInfoBox();
                    this.mManualModeUpdateHandler.sendEmptyMessageDelayed(1, 1000);
                    return;
                case 2:
                    updateInfoBox();
                    return;
                // Resets all five items (31) to the normal white color.
                case 6:
                    updateInfoTextColor(31, -1);
                    return;
                // Ends an optimizing pass. It clears the flag, stops both spins and then redraws
                // the four info fields from current values, replacing whatever spin label was last
                // shown.
                case 7:
                    this.mIsOptimzingValues = false;
                    doSpinEffect(false);
                    updateInfo(this.mInfoWB, 4, null, null);
                    updateInfo(this.mInfoEV, 2, null, null);
                    updateInfo(this.mInfoISO, 8, null, null);
                    updateInfo(this.mInfoSS, 1, null, null);
                    return;
            }
        }
    }

    /**
     * Starting posts both spin messages with no delay so ISO and shutter speed spin together.
     * Stopping removes their queued steps first, so no late step restarts an effect that has just
     * been stopped.
     */
    protected void doSpinEffect(boolean start) {
        if (this.mManualModeUpdateHandler != null) {
            if (start) {
                this.mManualModeUpdateHandler.sendEmptyMessage(4);
                this.mManualModeUpdateHandler.sendEmptyMessage(5);
                return;
            }
            this.mManualModeUpdateHandler.removeMessages(4);
            this.mManualModeUpdateHandler.removeMessages(5);
            if (!(this.mInfoSS == null || this.mInfoISO == null)) {
                ((RotateView) this.mInfoSS).startSpinEffect(false, 0.0f, 0.0f, 0.0f);
                ((RotateView) this.mInfoISO).startSpinEffect(false, 0.0f, 0.0f, 0.0f);
            }
        }
    }

    /**
     * Redraws only fields whose bit is clear in the lock mask, so a manually set value is not
     * overwritten by live readings. ISO and shutter speed also redraw when their fake flag is set,
     * because their stored values were captured from live readings by setManualAELockParameters.
     */
    private void updateInfoBox() {
        if ((getLockedMode() & 4) == 0) {
            updateInfo(this.mInfoWB, 4, null, null);
        }
        if ((getLockedMode() & 2) == 0) {
            updateInfo(this.mInfoEV, 2, null, null);
        }
        if ((getLockedMode() & 8) == 0 || this.mIsISOFakeValue) {
            updateInfo(this.mInfoISO, 8, null, null);
        }
        if ((getLockedMode() & 1) == 0 || this.mIsSSFakeValue) {
            updateInfo(this.mInfoSS, 1, null, null);
        }
    }

    /**
     * A bit is set when the stored value is non-null, the item exists and the value differs from
     * the item's preference default. A null value or a missing item leaves its bit clear. EV is
     * also counted as locked while its wheel is showing.
     */
    protected int getLockedMode() {
        int lockedFlag = 0;
        ManualModeItem temp = getManualModeItem(4);
        if (!(temp == null || this.mWBValue == null || temp.getPrefDefaultValue().equals(this.mWBValue))) {
            lockedFlag = 0 | 4;
        }
        temp = getManualModeItem(16);
        if (!(temp == null || this.mMFValue == null || temp.getPrefDefaultValue().equals(this.mMFValue))) {
            lockedFlag |= 16;
        }
        temp = getManualModeItem(2);
        if (!(temp == null || this.mEVValue == null)) {
            if (!temp.getPrefDefaultValue().equals(this.mEVValue) || isWheelShowing(2)) {
                lockedFlag |= 2;
            }
        }
        // A manual ISO or shutter speed clears the EV lock bit
        temp = getManualModeItem(8);
        if (!(temp == null || this.mISOValue == null || temp.getPrefDefaultValue().equals(this.mISOValue))) {
            // -3 is ~2. Example: with WB and EV set (mask 6), a manual ISO gives (6 | 8) & ~2 =
            // 12.
            lockedFlag = (lockedFlag | 8) & -3;
        }
        temp = getManualModeItem(1);
        if (!(temp == null || this.mShutterSpeedValue == null || temp.getPrefDefaultValue().equals(this.mShutterSpeedValue))) {
            lockedFlag = (lockedFlag | 1) & -3;
        }
        return lockedFlag;
    }

    /**
     * Handles the two items that are not plain text. EV (key 2) goes to a ManualPanelEVButton and
     * focus (key 16) to a RotateTextView. Returns false for other keys so updateInfo writes plain
     * text instead.
     */
    public boolean updateEVOrMF(View v, int key, String value) {
        if (key == 2) {
            float dValue = 0.0f;
            // A null value falls back to the rounded live EV. A value that cannot be parsed logs
            // and leaves 0.0, so the button shows "0.0".
            try {
                if (value != null) {
                    dValue = Float.parseFloat(value);
                } else {
                    dValue = Float.parseFloat(matchEVValue());
                }
            } catch (NumberFormatException e) {
                CamLog.e(TAG, "NumberFormatException");
            }
            ((ManualPanelEVButton) v).setEVValue(dValue, String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(dValue)}));
            ((ManualPanelEVButton) v).setContentDescription(this.mGet.getAppContext().getString(R.string.brightness) + " " + String.format("%.1f", new Object[]{Float.valueOf(dValue)}));
            return true;
        } else if (key != 16) {
            return false;
        } else {
            RotateTextView textview = (RotateTextView) v;
            String _value = "AF";
            String _des = "A F";
            // Any explicit value other than "-1" means manual focus. With no value, the
            // "focus-mode" setting decides.
            if (value != null) {
                if (!value.equals("-1")) {
                    _value = "MF";
                    _des = "M F";
                }
            } else if ("manual-focus".equals(this.mGet.getSettingValue("focus-mode"))) {
                _value = "MF";
                _des = "M F";
            }
            textview.setText(_value);
            textview.setContentDescription(_des);
            return true;
        }
    }

    /**
     * Rounds the live EV to the nearest whole step and returns it as a float string, e.g. 1.6 ->
     * "2.0" and -0.4 -> "0.0".
     */
    protected String matchEVValue() {
        return Float.toString((float) Math.round(this.mCurEV));
    }

    /**
     * Truncates the live color temperature down to a multiple of 100 through integer division,
     * e.g. 5478.9 -> 5478 -> "5400".
     */
    public String matchWBValue() {
        return Integer.toString((((int) this.mCurWB) / 100) * 100);
    }

    /**
     * Returns the label of the ISO table entry nearest to mCurISO. The integer and label arrays
     * must be parallel and sorted ascending. Values outside the table clamp to the first or last
     * entry. Returns null when the table has not been set.
     */
    protected String matchISOValue() {
        String resIso = null;
        if (this.mISOValueIntegerArr == null) {
            return null;
        }
        int index = this.mISOValueIntegerArr.length - 1;
        if (this.mCurISO < ((float) this.mISOValueIntegerArr[0].intValue())) {
            resIso = this.mISOValuesArr[0];
        } else if (this.mCurISO > ((float) this.mISOValueIntegerArr[index].intValue())) {
            resIso = this.mISOValuesArr[index];
        } else {
            // Finds the first entry greater than the reading. Because the reading is at least the
            // first entry here, i ends at 1 or more, so i - 1 is valid.
            int i = 0;
            while (i < this.mISOValueIntegerArr.length && !(this.mCurISO < ((float) this.mISOValueIntegerArr[i].intValue()))) {
                i++;
            }
            // Reached when the reading equals the last entry exactly, since the scan then passes
            // the end.
            if (i > index) {
                resIso = this.mISOValuesArr[index];
            } else {
                float fPrev = Math.abs(this.mCurISO - ((float) this.mISOValueIntegerArr[i - 1].intValue()));
                float fNext = Math.abs(this.mCurISO - ((float) this.mISOValueIntegerArr[i].intValue()));
                // Ties go to the upper entry. With table 100, 200, 400: 250 gives 200 (distance 50
                // vs 150), and 300 gives 400 (distance 100 vs 100).
                resIso = this.mISOValuesArr[fPrev < fNext ? i - 1 : i];
            }
        }
        return resIso;
    }

    /**
     * Maps a raw shutter-speed reading to a label from the parallel key/value tables. Returns null
     * if either table is missing.
     */
    protected String matchShutterSpeedValue(float currentSSValue) {
        if (this.mSSKeyArray == null || this.mSSValueArray == null) {
            CamLog.d(TAG, "shutter speed table is not set");
            return null;
        }
        int length = this.mSSKeyArray.length;
        for (int i = 0; i < length; i++) {
            if (Float.compare(currentSSValue, this.mSSKeyArray[i]) == 0) {
                return this.mSSValueArray[i];
            }
        }
        // This step treats the keys as ordered largest first and stops at the first key below the
        // reading. A reading above the first key returns the first label. Otherwise the closer of
        // that key and the one before it wins, with ties going to the smaller key. Example: keys
        // 1.0, 0.5, 0.25 and reading 0.4 stop at 0.25; 0.5 is 0.1 away and 0.25 is 0.15 away, so
        // the label for 0.5 is returned.
        for (int i2 = 0; i2 < length; i2++) {
            if (Float.compare(currentSSValue, this.mSSKeyArray[i2]) > 0) {
                if (i2 == 0) {
                    return this.mSSValueArray[i2];
                }
                if (Math.abs(this.mSSKeyArray[i2] - currentSSValue) <= Math.abs(this.mSSKeyArray[i2 - 1] - currentSSValue)) {
                    return this.mSSValueArray[i2];
                }
                return this.mSSValueArray[i2 - 1];
            } else if (i2 == length - 1) {
                return this.mSSValueArray[i2];
            }
        }
        // Reached only when the key table is empty.
        return "1/60";
    }

    /**
     * Builds a display string straight from live readings when no table entry applies. Unknown
     * keys return null.
     */
    protected String getMatchedValue(int key) {
        switch (key) {
            case 1:
                float shutterSpeed = this.mCurSS;
                // A zero reading, meaning no value yet, is shown as "1/30".
                if (Float.compare(shutterSpeed, 0.0f) == 0) {
                    return "1/30";
                }
                // Sub-second times show as a rounded reciprocal, e.g. 0.016 s -> 1/0.016 = 62.5,
                // +0.5 -> 63 -> "1/63". Longer times are truncated, so 2.7 s shows "2".
                if (shutterSpeed < 1.0f) {
                    return String.format(Locale.US, "%d/%d", new Object[]{Integer.valueOf(1), Integer.valueOf((int) (0.5f + (1.0f / shutterSpeed)))});
                }
                float decimalPart = shutterSpeed - ((float) ((int) shutterSpeed));
                return String.valueOf((int) shutterSpeed);
            case 2:
                return String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(Float.parseFloat(matchEVValue()))});
            case 4:
                return matchWBValue() + "K";
            case 8:
                // ISO is shown as the truncated reading, e.g. 412.8 -> "412".
                return "" + ((int) this.mCurISO);
            default:
                return null;
        }
    }

    /**
     * Looks up the item's current setting among its stored values and returns the matching display
     * entry, since values and entries are parallel arrays. Falls back to the live-derived string
     * when the item is missing, the setting matches no value, or ISO or shutter speed hold a fake
     * value.
     */
    public String getManualItemValue(int key) {
        ManualModeItem temp = getManualModeItem(key);
        if (temp == null) {
            return getMatchedValue(key);
        }
        int index = -1;
        String settingKey = temp.getSettingKey();
        String[] entryValues = temp.getValues();
        String val = this.mGet.getSettingValue(settingKey);
        for (int i = 0; i < entryValues.length; i++) {
            if (val.equals(entryValues[i])) {
                index = i;
                break;
            }
        }
        if (index == -1 || ((key == 8 && this.mIsISOFakeValue) || (key == 1 && this.mIsSSFakeValue))) {
            return getMatchedValue(key);
        }
        return temp.getEntries()[index];
    }

    /**
     * Text priority is the visible drum item's title, then the given value, then the stored or
     * derived value. EV and focus are handled by updateEVOrMF first, and a null view does nothing.
     */
    protected void updateInfo(View v, int key, DrumItem visibleItem, String categoryValue) {
        if (v != null && !updateEVOrMF(v, key, categoryValue)) {
            String value;
            RotateTextView textview = (RotateTextView) v;
            if (visibleItem != null) {
                value = visibleItem.getTitle();
            } else if (categoryValue != null) {
                value = categoryValue;
            } else {
                value = getManualItemValue(key);
            }
            setTextOnInfo(textview, value, key);
        }
    }

    /**
     * Sets the display text and an accessibility description of the form "label value unit". The
     * label defaults to the white-balance string and is replaced for shutter speed and ISO. Each
     * call ends with updatePanelButton, so the ISO and shutter-speed icons follow the lock mask
     * whenever info text changes.
     */
    protected void setTextOnInfo(RotateTextView textview, String value, int key) {
        String _des1 = this.mGet.getAppContext().getString(R.string.white_balance);
        String _des2 = value;
        String _des3 = "";
        if (key == 1) {
            _des1 = this.mGet.getAppContext().getString(R.string.shutter_speed);
            _des3 = this.mGet.getAppContext().getString(R.string.timer_second);
            ((RotateTextView) this.mInfoSSTitle).setText("S");
        } else if (key == 4) {
            String title;
            // A stored white balance of "0" is titled AWB, and any other value WB.
            if ("0".equals(this.mWBValue)) {
                title = "AWB";
            } else {
                title = "WB";
            }
            ((RotateTextView) this.mInfoWBTitle).setText(title);
            // Ensures a unit is shown, e.g. "5400" becomes "5400K". The description then drops the
            // last character so it reads "5400 K".
            if (!(value == null || value.contains("K"))) {
                value = value + "K";
            }
            if (value != null && value.length() > 0) {
                _des2 = value.substring(0, value.length() - 1);
            }
            _des3 = "K";
        } else if (key == 8) {
            _des1 = this.mGet.getAppContext().getString(R.string.iso);
            ((RotateTextView) this.mInfoTitleISO).setText(_des1);
        }
        textview.setText(value);
        textview.setContentDescription(_des1 + " " + _des2 + " " + _des3);
        updatePanelButton();
    }

    /**
     * Returns {alpha, red, green, blue} for the three known colors, which is the form
     * setContentsColor on the EV button expects. Alpha is always 255, and any other color yields
     * white.
     */
    public int[] getParsedColor(int color) {
        int[] arr = new int[]{255, 255, 255, 255};
        if (color == COLOR_OPTIMIZE) {
            arr[1] = 181;
            arr[2] = 190;
            arr[3] = 0;
        } else if (color == -1) {
            arr[1] = 255;
            arr[2] = 255;
            arr[3] = 255;
        } else if (color == -65536) {
            arr[1] = 255;
            arr[2] = 0;
            arr[3] = 0;
        }
        return arr;
    }

    /**
     * key is a bit mask choosing which items to recolor. Nothing is recolored unless the checked
     * info views exist. EV takes component values while the others take the color int.
     */
    protected void updateInfoTextColor(int key, int color) {
        int[] colorsArr = getParsedColor(color);
        if (!(this.mInfoWB == null || this.mInfoEV == null || this.mInfoTitleISO == null || this.mInfoISO == null || this.mInfoSS == null)) {
            if ((key & 4) != 0) {
                ((RotateTextView) this.mInfoWBTitle).setTextColor(color);
                ((RotateTextView) this.mInfoWB).setTextColor(color);
            }
            if ((key & 2) != 0) {
                ((ManualPanelEVButton) this.mInfoEV).setContentsColor(colorsArr[0], colorsArr[1], colorsArr[2], colorsArr[3]);
            }
            if ((key & 8) != 0) {
                ((RotateTextView) this.mInfoTitleISO).setTextColor(color);
                ((RotateTextView) this.mInfoISO).setTextColor(color);
            }
            if ((key & 1) != 0) {
                ((RotateTextView) this.mInfoSS).setTextColor(color);
                ((RotateTextView) this.mInfoSSTitle).setTextColor(color);
            }
        }
    }

    /**
     * Shows the stored values directly instead of the live readings. EV passes through
     * updateEVOrMF, which parses the stored string.
     */
    protected void updateInfoOnInitialization() {
        updateInfo(this.mInfoWB, 4, null, this.mWBValue);
        updateInfo(this.mInfoEV, 2, null, this.mEVValue);
        updateInfo(this.mInfoISO, 8, null, this.mISOValue);
        updateInfo(this.mInfoSS, 1, null, this.mShutterSpeedValue);
    }

    /**
     * Posted with no delay through mGet.postOnUiThread. A null runnable is ignored.
     */
    protected void sendItemClickRunnable(final Runnable runnable) {
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, 0);
    }

    /**
     * Only white balance (key 4) writes anything: it snaps the live reading to a multiple of 100
     * and saves it. The parameters object is still sent for other keys, just without any entry
     * added.
     */
    protected void setManualLockParameters(int key) {
        OscParameters parameters = new OscParameters();
        if (key == 4) {
            this.mWBValue = matchWBValue();
            this.mGet.setSetting("lg-wb", this.mWBValue, true);
            this.mGet.setParamUpdater(parameters, "lg-wb", PARAM_VALUE_NOSET);
        }
        this.mGet.setParameters(parameters);
    }

    /**
     * ORs the transition state of the wheels selected by the mask. Unselected or missing wheels
     * count as not changing.
     */
    public boolean isWheelVisibilityChanging(int allItem) {
        boolean visibilityChanging = false;
        if ((allItem & 4) != 0 && this.mWhiteBalance != null) {
            visibilityChanging = false | this.mWhiteBalance.isVisibilityChanging();
        }
        if ((allItem & 16) != 0 && this.mManualFocus != null) {
            visibilityChanging |= this.mManualFocus.isVisibilityChanging();
        }
        if ((allItem & 2) != 0 && this.mExposureValue != null) {
            visibilityChanging |= this.mExposureValue.isVisibilityChanging();
        }
        if ((allItem & 8) != 0 && this.mISO != null) {
            visibilityChanging |= this.mISO.isVisibilityChanging();
        }
        if ((allItem & 1) != 0 && this.mShutterSpeed != null) {
            return visibilityChanging | this.mShutterSpeed.isVisibilityChanging();
        }
        return visibilityChanging;
    }

    /**
     * Slot 0 is the wheel, slot 1 its panel button, and slot 2 the auto button, which only white
     * balance and manual focus have. Empty slots and unknown types give nulls.
     */
    protected View[] getWheelViews(int type) {
        View[] views = new View[3];
        switch (type) {
            case 1:
                views[0] = this.mShutterSpeed;
                views[1] = this.mPanelBtnSS;
                break;
            case 2:
                views[0] = this.mExposureValue;
                views[1] = this.mPanelBtnEV;
                break;
            case 4:
                views[0] = this.mWhiteBalance;
                views[1] = this.mPanelBtnWB;
                views[2] = this.mDrumBtnAWB;
                break;
            case 8:
                views[0] = this.mISO;
                views[1] = this.mPanelBtnISO;
                break;
            case 16:
                views[0] = this.mManualFocus;
                views[1] = this.mPanelBtnFocus;
                views[2] = this.mDrumBtnAF;
                break;
        }
        return views;
    }

    /**
     * Posted after delay ms, and a null view is skipped.
     */
    protected void setItemViewSelected(final View v, final boolean select, long delay) {
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (v != null) {
                    v.setSelected(select);
                }
            }
        }, delay);
    }

    /**
     * Matches by item title against getModeKey. Because unknown types map to the white-balance
     * title, an unknown type returns the white-balance item rather than null.
     */
    protected ManualModeItem getManualModeItem(int type) {
        if (this.mModeItemList == null || this.mModeItemList.size() == 0) {
            return null;
        }
        for (ManualModeItem item : this.mModeItemList) {
            if (item != null) {
                String title = item.getTitle();
                if (getModeKey(type).equals(title)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The returned strings equal the MODEITEM_ constants, which is how item titles line up with
     * type flags.
     */
    protected String getModeKey(int type) {
        switch (type) {
            case 1:
                return "Shutter speed";
            case 2:
                return "Exposure value";
            case 4:
                return "White balance";
            case 8:
                return "ISO";
            case 16:
                return "Manual focus";
            default:
                return "White balance";
        }
    }

    /**
     * Removes pending color-restore and info-update messages so they cannot redraw after the AE
     * status change. Values are persisted only when the status is actually changing.
     */
    protected void onAEStatusChanged(boolean isChangingAEStatus) {
        if (this.mListener != null) {
            this.mListener.onManualPanelShown();
        }
        if (this.mManualModeUpdateHandler != null) {
            this.mManualModeUpdateHandler.removeMessages(6);
            this.mManualModeUpdateHandler.removeMessages(2);
        }
        if (isChangingAEStatus) {
            saveManualSettingValues();
        }
    }

    /**
     * Persists the four exposure-related values. Manual focus is not saved here.
     */
    public void saveManualSettingValues() {
        this.mGet.setSetting("lg-wb", this.mWBValue, true);
        this.mGet.setSetting("lg_ev_ctrl", this.mEVValue, true);
        this.mGet.setSetting("key_lg_manual_iso", this.mISOValue, true);
        this.mGet.setSetting("shutter-speed", this.mShutterSpeedValue, true);
    }

    /**
     * Returns false while buttons are blocked or any wheel is mid-transition. When it returns true
     * it has already stopped both spins and any moving wheel, so callers get a still panel.
     */
    protected boolean isItemPanelWorkable(int key) {
        if (!isButtonWorkable() || isWheelVisibilityChanging(31)) {
            return false;
        }
        doSpinEffect(false);
        if (isWheelMoving(31)) {
            stopWheelMoving(31);
        }
        return true;
    }

    /**
     * Only wheels that exist and are showing are stopped.
     */
    protected void stopWheelMoving(int flag) {
        if (!((flag & 4) == 0 || this.mWhiteBalance == null || !isWheelShowing(4))) {
            this.mWhiteBalance.stopDrumMoving();
        }
        if (!((flag & 16) == 0 || this.mManualFocus == null || !isWheelShowing(16))) {
            this.mManualFocus.stopDrumMoving();
        }
        if (!((flag & 2) == 0 || this.mExposureValue == null || !isWheelShowing(2))) {
            this.mExposureValue.stopDrumMoving();
        }
        if (!((flag & 1) == 0 || this.mShutterSpeed == null || !isWheelShowing(1))) {
            this.mShutterSpeed.stopDrumMoving();
        }
        if ((flag & 8) != 0 && this.mISO != null && isWheelShowing(8)) {
            this.mISO.stopDrumMoving();
        }
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE.
     */
    protected void showInfoArea(boolean isConfigChanged, boolean chanMode) {
        if (this.mInfoView != null) {
            this.mInfoView.clearAnimation();
            this.mInfoView.setVisibility(isConfigChanged ? 0 : 8);
        }
    }

    protected boolean isButtonWorkable() {
        return this.mGet.checkModuleValidate(63);
    }

    /**
     * Unknown keys return the EV wheel.
     */
    protected DrumController getWheel(int key) {
        switch (key) {
            case 1:
                return this.mShutterSpeed;
            case 2:
                return this.mExposureValue;
            case 4:
                return this.mWhiteBalance;
            case 8:
                return this.mISO;
            case 16:
                return this.mManualFocus;
            default:
                return this.mExposureValue;
        }
    }

    /**
     * Runs only when neither ISO nor shutter speed is manual. It freezes the live readings as ISO
     * and shutter-speed settings and sends EV and a reset value of "0". The fake flags keep the
     * info box tracking live readings for those fields. The stored values are set before
     * updateLockStatus so that isManualModeLocked sees them.
     */
    protected void setManualAELockParameters() {
        if ((getLockedMode() & 1) == 0 && (getLockedMode() & 8) == 0) {
            OscParameters parameters = new OscParameters();
            this.mISOValue = matchISOValue();
            this.mShutterSpeedValue = matchShutterSpeedValue(this.mCurSS);
            this.mGet.setSetting("lg_ev_ctrl", this.mEVValue, true);
            this.mGet.setSetting("key_lg_manual_iso", this.mISOValue, true);
            this.mGet.setSetting("shutter-speed", this.mShutterSpeedValue, true);
            parameters.setExposureCompensation(this.mEVValue);
            this.mIsSSFakeValue = true;
            this.mIsISOFakeValue = true;
            parameters.set("lg-manual-mode-reset", "0");
            this.mGet.setParameters(parameters);
            updateLockStatus(true);
        }
    }

    /**
     * Does nothing without an EV item. Otherwise it restores the default EV, sets ISO and shutter
     * speed to "0", clears the fake flags and sets reset to "1". Settings are always saved, but
     * the parameters reach the camera only when setParameters is true.
     */
    protected void setManualAEUnlockParameters(boolean setParameters) {
        OscParameters parameters = new OscParameters();
        ManualModeItem exposureValueItem = getManualModeItem(2);
        if (exposureValueItem != null) {
            this.mEVValue = exposureValueItem.getDefaultValue();
            this.mGet.setSetting("lg_ev_ctrl", this.mEVValue, true);
            parameters.setExposureCompensation(this.mEVValue);
            this.mIsISOFakeValue = false;
            this.mIsSSFakeValue = false;
            this.mISOValue = "0";
            this.mShutterSpeedValue = "0";
            this.mGet.setSetting("key_lg_manual_iso", this.mISOValue, true);
            this.mGet.setSetting("shutter-speed", this.mShutterSpeedValue, true);
            parameters.set("lg-manual-mode-reset", "1");
            if (setParameters) {
                this.mGet.setParameters(parameters);
            }
        }
    }

    /**
     * Locked means a manual ISO or shutter speed, judged by the lock mask.
     */
    protected boolean isManualModeLocked() {
        int lockedMode = getLockedMode();
        return (lockedMode & 8) != 0 || (lockedMode & 1) != 0;
    }

    /**
     * Switches the reset icon between lock and plain. Only when isGetLockMode is true does it also
     * enable the EV button exactly when nothing is locked.
     */
    protected void updateLockStatus(boolean isGetLockMode) {
        if (this.mPanelBtnReset != null) {
            boolean isLocked = isManualModeLocked();
            ((RotateImageButton) this.mPanelBtnReset).setImageResource(isLocked ? R.drawable.btn_manual_panel_icon_optimize_lock : R.drawable.btn_manual_panel_icon_optimize);
            if (isGetLockMode) {
                setManualPanelItemEnabled(this.mPanelBtnEV, !isLocked);
            }
            updatePanelButton();
        }
    }

    /**
     * Posted with no delay, and the view must be a RotateImageButton for the color filter.
     */
    protected void setManualPanelItemEnabled(final View v, final boolean isEnabled) {
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (v != null) {
                    v.setEnabled(isEnabled);
                    ((RotateImageButton) v).setColorFilter(ColorUtil.getEnableColorFilter(isEnabled));
                }
            }
        }, 0);
    }

    /**
     * Image level 1 marks a locked item and 0 an unlocked one. The mask is recomputed for each
     * button.
     */
    protected void updatePanelButton() {
        int i = 1;
        if (this.mPanelBtnISO != null) {
            RotateImageButton rotateImageButton = (RotateImageButton) this.mPanelBtnISO;
            int i2 = (getLockedMode() & 8) == 0 ? 0 : 1;
            rotateImageButton.setImageLevel(i2);
        }
        if (this.mPanelBtnSS != null) {
            RotateImageButton rotateImageButton2 = (RotateImageButton) this.mPanelBtnSS;
            if ((getLockedMode() & 1) == 0) {
                i = 0;
            }
            rotateImageButton2.setImageLevel(i);
        }
    }

    /**
     * Holds the manager weakly, so queued messages such as the repeating 1000 ms refresh do not
     * keep it alive. Messages that arrive after it is collected are dropped.
     */
    static class ManualModeHandler extends Handler {
        private final WeakReference<ManualManagerBase> mManager;

        ManualModeHandler(ManualManagerBase manager) {
            this.mManager = new WeakReference(manager);
        }

        public void handleMessage(Message msg) {
            ManualManagerBase manager = (ManualManagerBase) this.mManager.get();
            if (manager != null) {
                manager.manualModeHandleMessage(msg);
            }
        }
    }
}
