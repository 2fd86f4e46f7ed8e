/*
 * Sits between the shared panel logic of ManualPanel2 and a subclass that binds the views, turning
 * the module's calls into the panel's own operations, most of them one-line forwards. The read
 * methods turn the camera's supported values into ManualSetting entries, and into label and time
 * tables for ISO and shutter speed. Drums are shown, hidden and enabled by a bit mask of control
 * types, with 31 meaning all five. A control opens through prepareSelection and setSelectedState
 * and closes through clearBlink. Resets collect their changes in one CameraParameters before
 * sending it.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import com.lge.camera.components.RotateTextView;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.ManualSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The manual panel's state between the shared panel logic (ManualPanel2) and the view binding:
 * the lists of the five controls read from the camera's parameters, the panel and drum
 * visibility, the manual flags, and the module's calls (ModuleBase) handed on to the panel's own
 * names. Control types: 1 shutter, 2 EV, 4 white balance, 8 ISO, 16 focus.
 */
public abstract class RatioList extends ManualPanel2 {
    protected View awbButton;
    protected View afButton;
    protected View infoLayout;
    protected View autoButton;
    protected View autoButtonLayout;
    protected View leftView, rightView, upperLayer, infoTextView, extraView, gridView, headerView, footerView, dividerView, tempView;
    protected List<View> pendingViews;
    protected PopupWindow overlay;
    protected boolean wbAvailable, evAvailable, isoAvailable, shutterAvailable, focusAvailable;
    /**
     * ResetRunnable sets optimizing true for the length of a reset and back to false after it.
     */
    protected boolean initialized, ready, panelReady, optimizing;
    /**
     * Set to SystemClock.uptimeMillis() by prepareSelection each time a control is about to open.
     */
    protected long currentTime;
    /**
     * A bit set over the control types, changed only through addManualFlag and clearFlag.
     */
    private int manualFlags;
    /**
     * Written only by setCaptureLocked and read through isLocked.
     */
    private boolean locked;

    public RatioList(CameraModuleHost host) {
        super(host);
    }

    public abstract boolean initialize();

    public abstract void initialize(CameraParameters params);

    public abstract boolean isInitialized();

    protected abstract void addSubLayouts();

    protected abstract void findViews();

    public abstract String getPictureSize();

    public abstract boolean isPanelVisible();

    public abstract void updateOscValues(float wb, float ev, float iso, float ss, float mf, int faceNum);

    public abstract void setActive(boolean active, int mask);

    public abstract void applyMode(int mask, boolean enabled, boolean animate, boolean delay);

    public abstract void setEnabledAll(boolean enabled);

    public abstract void resetParameters(int mask);

    public abstract void updateVisibilityByMask(int mask, boolean visible, boolean editAvailable, boolean animate);

    public abstract void saveSettingValues(int mask);

    public abstract boolean isAnyVisible(int mask);

    public abstract boolean isAnyBusy(int mask);

    protected abstract void onVisibilityChanged();

    // ---- the module's calls, under the panel's names

    @Override
    public void applyParameters(CameraParameters params) {
        // The params argument is not read; the subclass's no-argument initialize does the setup.
        initialize();
    }

    @Override
    public boolean isEnabledByDefault() {
        return active;
    }

    @Override
    public boolean hasPendingWork() {
        // 31 is 1|2|4|8|16, so a drum change pending on any of the five controls counts.
        return hasPendingDrumChange(31);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setEnabledAll(enabled);
    }

    @Override
    public void setInteractionEnabled(boolean enabled) {
        setPanelTouchable(enabled);
    }

    @Override
    public void updateControlViews(int mask, boolean visible, boolean editAvailable, boolean animate) {
        updateVisibilityByMask(mask, visible, editAvailable, animate);
    }

    @Override
    public void onDrumStateChanged(int mask, boolean visible, boolean editAvailable, boolean animate) {
        updateVisibilityByMask(mask, visible, editAvailable, animate);
    }

    @Override
    public void collapseControlViews(int mask, boolean hide, boolean editAvailable, boolean animate) {
        // The flag is inverted: hide true passes visible false.
        updateVisibilityByMask(mask, !hide, editAvailable, animate);
    }

    @Override
    public void setControlViewsVisible(boolean visible, int mask) {
        setActive(visible, mask);
    }

    @Override
    public void onKeyStateChanged(boolean visible, int mask) {
        setActive(visible, mask);
    }

    @Override
    public boolean isControlActive(int mask) {
        return isAnyBusy(mask);
    }

    @Override
    public boolean isOverlayShown() {
        // True while the drum of any of the five controls is shown.
        return isAnyVisible(31);
    }

    @Override
    public void updateModeState(int degree, boolean animate) {
        applyDegree(degree, animate);
    }

    /** The camera's measured values, in the order ManualSettingCallback hands them on. */
    @Override
    public void onPreviewZoom(float wb, float ev, float iso, float ss, float mf, int faceNum) {
        updateOscValues(wb, ev, iso, ss, mf, faceNum);
    }

    @Override
    public void onConfigChanged(Configuration config) {
        onConfigurationChanged(config);
    }

    @Override
    public void onResumeOverlay() {
        refreshLayout();
    }

    @Override
    public void onPanelClosed() {
        clearViews();
    }

    @Override
    public boolean isFlagOn(int flag) {
        return isFlagSet(flag);
    }

    /** Whether a drum of the mask is open (no recording starts while one is). */
    @Override
    public boolean isOptionSupported(int mask) {
        return isAnyVisible(mask);
    }

    @Override
    public void setPanelState(boolean visible, boolean animate) {
        setPanelShown(visible, animate);
    }

    @Override
    public void setCaptureLocked(boolean locked) {
        this.locked = locked;
    }

    protected boolean isLocked() {
        return locked;
    }

    // ---- the lists of the controls, from the camera's supported values

    protected ManualSetting getDrumValue(int type) {
        return findSettingItem(type);
    }

    /**
     * Called again for a type, it first drops the old entry, so rereading the parameters replaces
     * the setting instead of adding a second one.
     */
    private boolean addSetting(int type, String key, String paramKey, List<String> entries, List<String> values, String auto) {
        ManualSetting old = findSettingItem(type);
        if (old != null) {
            settingItems.remove(old);
        }
        // With no supported values the type keeps no entry at all and the caller gets false, so
        // its control has nothing to show.
        if (values.isEmpty()) {
            return false;
        }
        // The setting keeps what the camera supports, auto first, so a chosen value is stored.
        ListPreference2 pref = host.getListPreference(key);
        if (pref != null) {
            // A copy, so putting auto first changes only the preference's lists and not the values
            // the drum gets.
            List<String> supported = new ArrayList<>(values);
            if (!supported.contains(auto)) {
                // Example: values "3200", "4500" with auto "0" give the preference "0", "3200",
                // "4500", while the drum keeps two values.
                supported.add(0, auto);
            }
            // Entries get the same strings as the values, so the preference's labels are the raw
            // values.
            pref.setEntryValues(supported.toArray(new String[0]));
            pref.setEntries(supported.toArray(new String[0]));
        }
        // Without a preference the auto value is the default.
        String defaultValue = pref != null ? pref.getDefaultValue() : auto;
        settingItems.add(new ManualSetting(getSettingKey(type), key, paramKey, entries.toArray(new String[0]),
                values.toArray(new String[0]), defaultValue, auto));
        return true;
    }

    /** White balance in kelvin, "0" (auto) left off the drum: 4500 is shown "4500K". */
    protected boolean readWbAvailable(CameraParameters params) {
        List<String> entries = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (Integer wb : params.getWbValues()) {
            // Each entry and its value are added together, so both lists stay the same length and
            // index-aligned.
            if (wb != 0) {
                entries.add(wb + "K");
                values.add(String.valueOf(wb));
            }
        }
        return addSetting(4, "lg-wb", "lg-wb", entries, values, "0");
    }

    /** Exposure steps: 0.5 is shown "+0.5", -1.0 "-1.0". */
    protected boolean readEvAvailable(CameraParameters params) {
        List<String> entries = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (Float ev : params.getEvCtrlValues()) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale; 0.0 gets
            // no plus sign and comes out "0.0".
            entries.add((ev > 0.0f ? "+" : "") + String.format(Locale.US, "%.1f", ev));
            values.add(String.valueOf(ev));
        }
        // String.valueOf(0.0f) is "0.0", so a zero step equals the auto value and is not added a
        // second time to the preference.
        return addSetting(2, "lg_ev_ctrl", "exposure-compensation", entries, values, "0.0");
    }

    protected boolean readIsoAvailable(CameraParameters params) {
        List<String> values = new ArrayList<>();
        List<Integer> thresholds = new ArrayList<>();
        for (Integer iso : params.getIsoValues()) {
            if (iso != 0) {
                values.add(String.valueOf(iso));
                thresholds.add(iso);
            }
        }
        // isoLabels and isoThresholds are index-aligned and follow the order the parameters list
        // them in.
        isoLabels = values.toArray(new String[0]);
        isoThresholds = thresholds.toArray(new Integer[0]);
        // The ISO numbers serve as both the entries and the values.
        return addSetting(8, "key_lg_manual_iso", "lg-iso", values, values, "0");
    }

    protected boolean readShutterAvailable(CameraParameters params) {
        List<String> values = new ArrayList<>();
        for (String speed : params.getShutterSpeedValues()) {
            // "0" stands for auto and is left off the drum.
            if (!"0".equals(speed)) {
                values.add(speed);
            }
        }
        // Longest exposure first, as lookupShutterLabel reads the table: "1", "1/4", "1/60".
        values.sort((a, b) -> Float.compare(seconds(b), seconds(a)));
        shutterLabels = values.toArray(new String[0]);
        // Filled after the sort, so shutterTimes[i] is the time in seconds of shutterLabels[i].
        shutterTimes = new float[shutterLabels.length];
        for (int i = 0; i < shutterTimes.length; i++) {
            shutterTimes[i] = seconds(shutterLabels[i]);
        }
        return addSetting(1, "shutter-speed", "shutter-speed", values, values, "0");
    }

    /** "1/60" gives 0.0167 seconds, "2" gives 2. */
    private static float seconds(String speed) {
        String[] parts = speed.split("/");
        // A part that is not a number makes Float.parseFloat throw NumberFormatException, which
        // leaves readShutterAvailable; "1/0" gives Infinity.
        return parts.length == 1 ? Float.parseFloat(parts[0]) : Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]);
    }

    // ---- flags

    protected void addManualFlag(int flag) {
        manualFlags |= flag;
    }

    protected void clearFlag(int flag) {
        manualFlags &= ~flag;
    }

    protected boolean isFlagSet(int flag) {
        // True if any bit of flag is set, so a mask of several types asks whether at least one is
        // manual.
        return (manualFlags & flag) != 0;
    }

    // ---- panel, info row and drums

    protected void setPanelVisible(boolean visible) {
        setPanelVisibility(visible, false);
    }

    protected void setPanelVisible(boolean visible, boolean enabled, boolean editAvailable, boolean animate) {
        setPanelVisibility(visible, animate);
    }

    protected void setPanelShown(boolean shown, boolean animate) {
        setPanelVisibility(shown, animate);
    }

    protected void showPanel(boolean shown, boolean animate) {
        setPanelVisibility(shown, animate);
    }

    protected void setPanelFlags(boolean visible, boolean enabled, boolean editAvailable, boolean animate) {
        setPanelVisible(visible, enabled, editAvailable, animate);
    }

    protected void setPanelTouchable(boolean touchable) {
        // Touch on the panel follows the enabled state of all five drums.
        setEnabledByMask(31, touchable);
    }

    protected void setButtonsEnabled(boolean enabled) {
        setEnabledByMask(31, enabled);
    }

    /** Enables the drums of the types in the mask; the panel's buttons follow in ManualPanelBase. */
    public void setEnabledByMask(int mask, boolean enabled) {
        // The loop walks the single-bit types 1, 2, 4, 8, 16; slot 0 of getViewsForType is the
        // drum, and a type without one is skipped.
        for (int type = 1; type <= 16; type <<= 1) {
            if ((mask & type) != 0 && getViewsForType(type)[0] != null) {
                getViewsForType(type)[0].setEnabled(enabled);
            }
        }
    }

    protected void setInfoVisible(boolean visible, boolean animate) {
        if (infoLayout != null) {
            infoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void updateInfoPanel(boolean visible, boolean editAvailable) {
        setInfoVisible(visible, false);
    }

    /** Shows or hides the drums of the types in the mask, and the wheel that holds them. */
    protected void setMaskVisible(int mask, boolean visible, boolean editAvailable, boolean animate) {
        for (int type = 1; type <= 16; type <<= 1) {
            View drum = getViewsForType(type)[0];
            if ((mask & type) != 0 && drum != null) {
                drum.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        View wheel = host.findViewById(ViewIds.manual_wheel_layout);
        if (wheel != null) {
            // isAnyVisible is asked after the drums are updated, so hiding one drum while another
            // still shows keeps the wheel up.
            wheel.setVisibility(visible || isAnyVisible(31) ? View.VISIBLE : View.GONE);
        }
        // The subclass is told after each change, whatever the mask.
        onVisibilityChanged();
    }

    protected void setDrumVisibility(boolean visible) {
        setMaskVisible(31, visible, false, false);
    }

    protected void setRefreshMask(int mask, int unused) {
        refreshDrums(mask);
    }

    /** EV has no effect while ISO or shutter speed is manual. */
    protected void updateEvDrumState() {
        if (evDrum != null) {
            // Example: with manual ISO, isManualActive is true and the EV drum is disabled.
            evDrum.setEnabled(!isManualActive());
        }
    }

    protected void initValueLabels() {
        // Null for both texts lets setValueText fill each label from its own source.
        setValueText(wbInfo, 4, null, null);
        setValueText(evInfo, 2, null, null);
        setValueText(isoInfo, 8, null, null);
        setValueText(shutterInfo, 1, null, null);
    }

    public void applyDegree(int degree, boolean animate) {
        // Only RotateTextView labels turn; other views and null fields fail the instanceof test
        // and are left alone.
        for (View view : new View[]{wbInfoTitle, wbInfo, evInfo, isoInfoTitle, isoInfo, shutterInfoTitle, shutterInfo}) {
            if (view instanceof RotateTextView) {
                ((RotateTextView) view).setDegree(degree, animate);
            }
        }
    }

    public void onConfigurationChanged(Configuration config) {
        refreshLayout();
    }

    public void refreshLayout() {
        initValueLabels();
    }

    public void clearViews() {
        // A null token makes the handler drop all pending callbacks and messages; active then
        // false makes isEnabledByDefault return false.
        handler.removeCallbacksAndMessages(null);
        active = false;
    }

    // ---- selection of a control

    /** Before a control opens: every panel button deselected, every drum hidden. */
    protected void prepareSelection() {
        currentTime = SystemClock.uptimeMillis();
        for (int type = 1; type <= 16; type <<= 1) {
            // Slot 1 of getViewsForType is the control's button on the panel.
            if (getViewsForType(type)[1] != null) {
                getViewsForType(type)[1].setSelected(false);
            }
        }
        // With every drum hidden, the wheel is hidden too.
        setMaskVisible(31, false, false, false);
    }

    /** The control of the type is the open one: its drum is shown, the others hidden. */
    protected void setSelectedState(int type, boolean animate) {
        // Example: type 2 hides mask 29 (1, 4, 8, 16) and then shows 2; hiding first leaves the
        // wheel visible at the end.
        setMaskVisible(31 & ~type, false, false, animate);
        setMaskVisible(type, true, false, animate);
    }

    /** Closes the control of the type: its drum hidden, its labels back to white. */
    protected void clearBlink(int type) {
        setMaskVisible(type, false, false, false);
        setFlagsState(type, whiteColor);
    }

    protected void refreshFocusState() {
        // No delay: the focus button is selected at once, then its drum becomes the only one
        // shown.
        setViewSelectedDelayed(focusPanel, true, 0L);
        setSelectedState(16, false);
    }

    /** Manual ISO or shutter speed takes exposure off EV: a manual EV goes back to its default. */
    protected void resetManualValues() {
        ManualSetting ev = findSettingItem(2);
        // Only when EV is set manual in getManualFlags(); an auto EV is left alone.
        if (ev != null && (getManualFlags() & 2) != 0) {
            evValue = ev.getDefaultValue();
            host.setSetting("lg_ev_ctrl", evValue, true);
            // A fresh CameraParameters carries only the exposure change to the camera.
            CameraParameters params = new CameraParameters();
            params.setExposureCompensation(evValue);
            host.setParameters(params);
            setValueText(evInfo, 2, null, evValue);
        }
    }

    /** Puts the controls of the mask (ISO 8, shutter 1) that are manual back to auto. */
    protected void resetModeState(int mask) {
        // ISO and shutter changes go into one object, so both reach the camera in a single
        // setParameters call.
        CameraParameters params = new CameraParameters();
        ManualSetting iso = findSettingItem(8);
        if ((mask & 8) != 0 && iso != null && (getManualFlags() & 8) != 0) {
            isoValue = iso.getAutoValue();
            host.setSetting("key_lg_manual_iso", isoValue, true);
            host.setParamUpdater(params, "lg-iso", isoValue);
        }
        ManualSetting shutter = findSettingItem(1);
        if ((mask & 1) != 0 && shutter != null && (getManualFlags() & 1) != 0) {
            shutterValue = shutter.getAutoValue();
            host.setSetting("shutter-speed", shutterValue, true);
            host.setParamUpdater(params, "shutter-speed", shutterValue);
        }
        // When neither control was manual nothing is sent, but the lock icon below is still
        // updated.
        if (params.size() != 0) {
            host.setParameters(params);
        }
        updateLockIcon(true);
    }

    /** An auto white balance opens its drum at the measured one. */
    protected void applyManualSetting(ManualSetting setting, int state) {
        // Only when the white balance is auto; a manual value opens the drum where it was.
        if (setting.getAutoValue().equals(wbValue) && wbDrum != null) {
            wbDrum.setEvValue(getWbString(), false);
        }
    }

    protected void refreshAll() {
        // Redraws all five drums, then the labels, then the lock icon.
        refreshDrums(31);
        initValueLabels();
        updateLockIcon(false);
    }
}
