/*
 * Lays out, rotates and tears down a manual camera control panel with five drum controllers for
 * white balance, manual focus, exposure value, ISO and shutter speed. Each control has one bit in
 * an int mask, so 31 selects all five. initialize inflates the layout, has the subclass build its
 * views and parameters, reads which controls the camera parameters support, finds and binds the
 * drums and buttons, then positions everything for the current orientation. Rotation flows from
 * applyDegree into three rotate methods that pick gravity and margins per quarter turn.
 * saveSettingValues snapshots host settings that resetParameters later writes back, and clearViews
 * drops the view references so initialize can run again.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lge.camera.components.DrumBarController;
import com.lge.camera.components.DrumController;
import com.lge.camera.components.ManualPanelEVButton;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.DisplayUtil;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.OrientationUtil;

import java.util.ArrayList;

// Control masks: 1 shutter speed, 2 exposure value, 4 white balance, 8 ISO, 16 manual focus.
public abstract class ManualPanelBase extends ManualControlBinder {
    protected static final float PANEL_RATIO = 0.164f;
    /**
     * Counts updateOscValues calls since the last log line and goes back to 0 once it reaches 30.
     */
    private int mDataFrameCount = 0;

    public ManualPanelBase(CameraModuleHost host) {
        super(host);
    }

    /**
     * Places the auto button against the white balance drum. The top margin is the drum height for
     * the current orientation, minus the button drawable's intrinsic height, minus a fixed gap.
     * For example, a 400 px drum, a 48 px icon and an 8 px gap give a top margin of 344. The end
     * margin comes from a portrait or landscape dimension. margin is the drum layout's end margin
     * as rotateDrumLayout computed it.
     */
    private void updateButtonMargins(int target, int margin) {
        if (this.autoButton != null && autoButtonLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.autoButton.getLayoutParams();
            if (params != null) {
                int top;
                int end;
                // Any degree other than 0 and 180 counts as landscape when choosing the drum
                // height and the end dimension, but only 0, 90, 180 and 270 change the params.
                boolean portrait = target == 0 || target == 180;
                Drawable floor = ((RotateImageButton) this.autoButton).getDrawable();
                // A missing drawable counts as zero height, so the top margin is then just the
                // drum height minus the gap.
                int autoButtonHeight = floor != null ? floor.getIntrinsicHeight() : 0;
                // Without the white balance drum there is no height to measure, so the params are
                // left as they are and nothing is reapplied.
                if (wbDrum != null) {
                    top = (this.wbDrum.getDrumHeight(!portrait) - autoButtonHeight) - LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_drum_top_button_gap);
                } else {
                    return;
                }
                if (portrait) {
                    end = LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_auto_button_layout_marginEnd_portrait);
                } else {
                    end = LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_auto_button_layout_marginEnd);
                }
                switch (target) {
                    case 0:
                    case 180:
                        // Only portrait degrees subtract the drum margin; for example, an end
                        // dimension of 40 and a margin of 12 give 28.
                        end -= margin;
                        params.setMarginStart(0);
                        params.topMargin = top;
                        params.setMarginEnd(end);
                        params.bottomMargin = 0;
                        break;
                    case 90:
                    case 270:
                        params.setMarginStart(0);
                        params.topMargin = top;
                        params.setMarginEnd(end);
                        params.bottomMargin = 0;
                        break;
                    default:
                        break;
                }
                this.autoButton.setLayoutParams(params);
                autoButtonLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Only the portrait flag reaches the EV info button, and nothing happens when evInfo is null.
     */
    private void updateEvButtonOrientation(int degree, boolean portraitMode) {
        if (evInfo != null) {
            ((ManualPanelEVButton) evInfo).setPortraitMode(portraitMode);
        }
    }

    /**
     * Gives every child of the control info row except the one at index 0 the same start margin,
     * taken from a portrait or landscape dimension. The first item keeps its own margin, and
     * children without params are skipped.
     */
    private void updateControlInfoMargins(int degree, boolean portrait) {
        LinearLayout infoLayout = (LinearLayout) host.findViewById(ViewIds.manual_control_info_layout);
        if (infoLayout != null) {
            int marginStart;
            if (portrait) {
                marginStart = LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_control_info_marginStart_portrait);
            } else {
                marginStart = LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_control_info_marginStart);
            }
            for (int i = 0; i < infoLayout.getChildCount(); i++) {
                if (i != 0) {
                    View v = infoLayout.getChildAt(i);
                    if (v != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                        if (params != null) {
                            params.setMarginStart(marginStart);
                            v.setLayoutParams(params);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the start margin of each RotateImageButton in the lower panel to the gap from
     * getPanelButtonMargin, which depends on orientation. The child at index 0 is skipped even if
     * it is a button, and children of other types are left alone.
     */
    private void updatePanelButtonMargins(int degree) {
        if (this.panelLayout != null) {
            int childCount = this.panelLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (this.panelLayout.getChildAt(i) != null && (this.panelLayout.getChildAt(i) instanceof RotateImageButton)) {
                    RotateImageButton v = (RotateImageButton) this.panelLayout.getChildAt(i);
                    int panelButtonMargin = getPanelButtonMargin();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                    if (params != null && i != 0) {
                        params.setMarginStart(panelButtonMargin);
                        v.setLayoutParams(params);
                    }
                }
            }
        }
    }

    /**
     * Turns every drum that exists to the same view degree, so they all rotate together with the
     * screen.
     */
    private void setDrumViewDegrees(int degree) {
        // Adds a quarter turn and wraps into 0..359; for example, 270 gives 0.
        int viewDegree = (degree + 90) % 360;
        if (LayoutUtil.isRtl(host.getAppContext().getResources())) {
            // Right-to-left layouts add a half turn instead, so 270 gives 90 and 90 gives 270.
            viewDegree = (degree + 180) % 360;
        }
        if (this.wbDrum != null) {
            this.wbDrum.setViewDegree(viewDegree);
        }
        if (this.focusDrum != null) {
            this.focusDrum.setViewDegree(viewDegree);
        }
        if (this.evDrum != null) {
            this.evDrum.setViewDegree(viewDegree);
        }
        if (this.isoDrum != null) {
            this.isoDrum.setViewDegree(viewDegree);
        }
        if (this.shutterDrum != null) {
            this.shutterDrum.setViewDegree(viewDegree);
        }
    }

    /**
     * The lower panel's end margin is the landscape lower-panel margin plus one quick-button
     * width. When the orientation is reversed, the navigation bar height is subtracted; for
     * example, 24 + 56 − 48 = 32.
     */
    private void updateLowerPanelMargin(int navigationBarHeight) {
        if (this.panelLayout != null) {
            int marginEnd = LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_lower_panel_marginEnd) + LayoutUtil.getDimension(host.getAppContext(), Dimens.quick_button_item_width);
            if (OrientationUtil.isReversed(host.getAppContext())) {
                marginEnd -= navigationBarHeight;
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.panelLayout.getLayoutParams();
            if (params != null) {
                params.setMarginEnd(marginEnd);
                this.panelLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Looks up each drum by id in the inflated layout, sets its range from getDrumValue with the
     * drum's mask bit and hands it to its bind method. A drum absent from the layout stays null,
     * which is why each method below checks the drum fields before use. The layout must already be
     * inflated when this runs.
     */
    protected void initDrumControllers() {
        this.wbDrum = (DrumController) host.findViewById(ViewIds.drum_white_balance);
        if (this.wbDrum != null) {
            this.wbDrum.setRange(4, getDrumValue(4));
            bindWbDrum();
        }
        this.focusDrum = (DrumBarController) host.findViewById(ViewIds.drum_manual_focus);
        if (this.focusDrum != null) {
            this.focusDrum.setRange(16, getDrumValue(16));
            bindFocusDrum();
        }
        this.evDrum = (DrumController) host.findViewById(ViewIds.drum_exposure_value);
        if (this.evDrum != null) {
            this.evDrum.setRange(2, getDrumValue(2));
            bindEvDrum();
        }
        this.isoDrum = (DrumController) host.findViewById(ViewIds.drum_iso);
        if (this.isoDrum != null) {
            this.isoDrum.setRange(8, getDrumValue(8));
            bindIsoDrum();
        }
        this.shutterDrum = (DrumController) host.findViewById(ViewIds.drum_shutter_speed);
        if (this.shutterDrum != null) {
            this.shutterDrum.setRange(1, getDrumValue(1));
            bindShutterDrum();
        }
    }

    /**
     * Binds the five control buttons, the reset button, the buttons covered by bindAwbAfButtons
     * and the wheel touch handling. initialize calls it after the drums are found, so the drum
     * fields are set by then.
     */
    protected void setupLayouts() {
        bindWbButton();
        bindFocusButton();
        bindEvButton();
        bindIsoButton();
        bindShutterButton();
        bindResetButton();
        bindAwbAfButtons();
        bindWheelTouch();
    }

    /**
     * True only when the lower panel exists and its visibility is 0, which is View.VISIBLE;
     * INVISIBLE and GONE both count as hidden.
     */
    @Override
    public boolean isPanelVisible() {
        return this.panelLayout != null && this.panelLayout.getVisibility() == 0;
    }

    /**
     * 0 and 180 degrees pick the portrait gap. Every other value, including degrees outside the
     * four quarter turns, picks the landscape one.
     */
    protected int getPanelButtonMargin() {
        int rotation = host.getOrientationDegree();
        int dimenId = (rotation == 0 || rotation == 180) ? Dimens.manual_panel_btn_marginBetween_portrait : Dimens.manual_panel_btn_marginBetween;
        return LayoutUtil.getDimension(host.getAppContext(), dimenId);
    }

    /**
     * Upper info panel margin, used as a bottom margin in updateRotateLayoutMargins and as a top
     * or bottom margin in rotateInfoLayout.
     */
    protected int getUpperPanelMargin() {
        int rotation = host.getOrientationDegree();
        int dimenId = (rotation == 0 || rotation == 180) ? Dimens.manual_upper_panel_marginEnd_portrait : Dimens.manual_upper_panel_marginEnd;
        return LayoutUtil.getDimension(host.getAppContext(), dimenId);
    }

    /**
     * Here the plain id is the portrait value and the _land id the landscape one. rotateInfoLayout
     * uses the result as an end, top, start or bottom margin depending on the degree.
     */
    protected int getInfoMarginEnd() {
        int rotation = host.getOrientationDegree();
        int dimenId = (rotation == 0 || rotation == 180) ? Dimens.manual_info_margin_end : Dimens.manual_info_margin_end_land;
        return LayoutUtil.getDimension(host.getAppContext(), dimenId);
    }

    /**
     * In portrait, returns the portrait dimension alone. In landscape, returns the landscape
     * margin plus one quick-button width, the same sum updateLowerPanelMargin starts from but
     * without the navigation bar correction.
     */
    protected int getLowerPanelMargin() {
        int rotation = host.getOrientationDegree();
        int marginEnd;
        if (rotation == 0 || rotation == 180) {
            return LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_lower_panel_marginEnd_portrait);
        }
        marginEnd = LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_lower_panel_marginEnd);
        return marginEnd + LayoutUtil.getDimension(host.getAppContext(), Dimens.quick_button_item_width);
    }

    /**
     * Sets the bottom margins of the info and lower-panel rotate layouts. In reversed orientation
     * each one loses half the navigation bar height, so a 48 px bar takes 24 px off each. The
     * lower-panel layout is looked up only inside the branch where the info rotate layout was
     * found, so it is skipped when that layout is missing.
     */
    protected void updateRotateLayoutMargins() {
        int navigationBarHeight = DisplayUtil.getNavigationBarHeight(host.getAppContext());
        updateLowerPanelMargin(navigationBarHeight);
        View upLayout = host.findViewById(ViewIds.manual_control_info_layout_rotate);
        if (upLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) upLayout.getLayoutParams();
            int bottomMargin = getUpperPanelMargin();
            if (OrientationUtil.isReversed(host.getAppContext())) {
                bottomMargin -= navigationBarHeight / 2;
            }
            if (params != null) {
                params.bottomMargin = bottomMargin;
                upLayout.setLayoutParams(params);
            }
            upLayout = host.findViewById(ViewIds.manual_panel_layout_rotate);
            if (upLayout != null) {
                params = (FrameLayout.LayoutParams) upLayout.getLayoutParams();
                bottomMargin = getLowerPanelMargin();
                if (OrientationUtil.isReversed(host.getAppContext())) {
                    bottomMargin -= navigationBarHeight / 2;
                }
                if (params != null) {
                    params.bottomMargin = bottomMargin;
                    upLayout.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * After the parent pauses, disables every drum and hides the panel. setPanelShown gets false
     * as its second argument here, where setEnabledAll passes true.
     */
    @Override
    public void onPause() {
        super.onPause();
        setDrumsEnabled(false);
        setPanelShown(false, false);
    }

    /**
     * Mask 15 sets bits 1, 2, 4 and 8. In updateVisibilityByMask, bit 2 shows the panel if it is
     * hidden and bit 1 refreshes the info panel, while bit 4 does nothing when visible is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateVisibilityByMask(15, true, false, false);
    }

    /**
     * Stores the latest live readings in the float fields; faceNum is not read here.
     */
    @Override
    public void updateOscValues(float wb, float ev, float iso, float ss, float mf, int faceNum) {
        this.wbFloat = wb;
        this.evFloat = ev;
        this.isoFloat = iso;
        this.shutterFloat = ss;
        this.focusFloat = mf;
        // Log the current values only once every 30 updates
        this.mDataFrameCount++;
        if (this.mDataFrameCount == 30) {
            CameraLog.log("OscCameraApp", "Cur WB : " + this.wbFloat + " EV : " + this.evFloat + " SS : " + this.shutterFloat + " ISO : " + this.isoFloat + " MF : " + this.focusFloat);
            this.mDataFrameCount = 0;
        }
    }

    /**
     * Clears initialized and rebuilds the whole panel from the device's current parameters. The
     * parent handler runs only after that rebuild. If there is no device or no parameters, both
     * steps are skipped and initialized stays false until some later initialize.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        CameraLog.log("OscCameraApp", "onConfigurationChanged!");
        this.initialized = false;
        CameraDevice2 device = host.getCameraDevice();
        if (device != null) {
            CameraParameters parameters = device.getParameters();
            if (parameters != null) {
                initialize(parameters);
                super.onConfigurationChanged(config);
            }
        }
    }

    /**
     * For each of white balance, EV, ISO and shutter whose bit is set in type, reads availability
     * from params and enables or disables that control. Bit 16 has no branch, so focusAvailable is
     * not changed here. Null params leave every flag as it was.
     */
    protected void loadSettingValues(CameraParameters params, int type) {
        if (params != null) {
            if ((type & 4) != 0) {
                this.wbAvailable = readWbAvailable(params);
                setEnabledByMask(4, this.wbAvailable);
            }
            if ((type & 2) != 0) {
                this.evAvailable = readEvAvailable(params);
                setEnabledByMask(2, this.evAvailable);
            }
            if ((type & 8) != 0) {
                this.isoAvailable = readIsoAvailable(params);
                setEnabledByMask(8, this.isoAvailable);
            }
            if ((type & 1) != 0) {
                this.shutterAvailable = readShutterAvailable(params);
                setEnabledByMask(1, this.shutterAvailable);
            }
        }
    }

    /**
     * Passes mask straight to updateVisibilityByMask with edit and animation off, so the bits take
     * the meanings given there.
     */
    @Override
    public void setActive(boolean active, int mask) {
        updateVisibilityByMask(mask, active, false, false);
    }

    protected abstract void initViews();

    /**
     * After the parent handles the mask, each panel button whose bit is set becomes enabled only
     * when enabled is true and its control was reported available. The result is cached in the
     * matching Enabled field. For example, mask 6 with enabled true and evAvailable false enables
     * the white balance panel but leaves the EV panel disabled.
     */
    @Override
    public void setEnabledByMask(int mask, boolean enabled) {
        super.setEnabledByMask(mask, enabled);
        if (this.wbPanel != null && (mask & 4) != 0) {
            boolean panelEnabled;
            if (enabled && this.wbAvailable) {
                panelEnabled = true;
            } else {
                panelEnabled = false;
            }
            this.wbPanel.setEnabled(panelEnabled);
            this.wbEnabled = panelEnabled;
        }
        if (this.focusPanel != null && (mask & 16) != 0) {
            boolean panelEnabled;
            if (enabled && this.focusAvailable) {
                panelEnabled = true;
            } else {
                panelEnabled = false;
            }
            this.focusPanel.setEnabled(panelEnabled);
            this.focusEnabled = panelEnabled;
        }
        if (this.evPanel != null && (mask & 2) != 0) {
            boolean panelEnabled;
            if (enabled && this.evAvailable) {
                panelEnabled = true;
            } else {
                panelEnabled = false;
            }
            this.evPanel.setEnabled(panelEnabled);
            this.evEnabled = panelEnabled;
        }
        if (this.isoPanel != null && (mask & 8) != 0) {
            boolean panelEnabled;
            if (enabled && this.isoAvailable) {
                panelEnabled = true;
            } else {
                panelEnabled = false;
            }
            this.isoPanel.setEnabled(panelEnabled);
            this.isoEnabled = panelEnabled;
        }
        if (this.shutterPanel != null && (mask & 1) != 0) {
            boolean panelEnabled;
            if (enabled && this.shutterAvailable) {
                panelEnabled = true;
            } else {
                panelEnabled = false;
            }
            this.shutterPanel.setEnabled(panelEnabled);
            this.shutterEnabled = panelEnabled;
        }
    }

    /**
     * Turning the mode off first pushes the stored values back for all controls through
     * resetParameters(31), then hides the panel. Turning it on only updates visibility and shows
     * the panel.
     */
    @Override
    public void applyMode(int mask, boolean enabled, boolean animate, boolean delay) {
        updateVisibilityByMask(mask, enabled, animate, delay);
        if (!enabled) {
            resetParameters(31);
        }
        setPanelVisible(enabled);
    }

    /**
     * Enables or disables all drums together with the panel buttons; setPanelShown gets true as
     * its second argument here.
     */
    @Override
    public void setEnabledAll(boolean enabled) {
        setDrumsEnabled(enabled);
        setPanelShown(enabled, true);
    }

    protected abstract void initParameters();

    /**
     * Writes the stored wbValue, evValue, isoValue and shutterValue into host settings, then
     * copies each preference's current value into a fresh CameraParameters. It adds the
     * lg-manual-mode-reset key and sends one update to the device. If any of the four preferences
     * is missing, nothing is written or sent. Bit 16 has no branch here.
     */
    @Override
    public void resetParameters(int mask) {
        CameraLog.log("OscCameraApp", "resetParameters " + mask);
        CameraParameters param = new CameraParameters();
        ListPreference2 wbItem = (ListPreference2) host.getListPreference("lg-wb");
        ListPreference2 evItem = (ListPreference2) host.getListPreference("lg_ev_ctrl");
        ListPreference2 isoItem = (ListPreference2) host.getListPreference("key_lg_manual_iso");
        ListPreference2 shutterItem = (ListPreference2) host.getListPreference("shutter-speed");
        if (wbItem == null || evItem == null || shutterItem == null || isoItem == null) {
            CameraLog.log("OscCameraApp", "return wbitem null");
            return;
        }
        host.setSetting("lg-wb", this.wbValue, true);
        if ((mask & 4) != 0) {
            param.setWhitebalance(wbItem.getValue());
        }
        if ((mask & 2) != 0) {
            host.setSetting("lg_ev_ctrl", this.evValue, true);
            param.setExposureCompensation(evItem.getValue());
        }
        if ((mask & 8) != 0) {
            host.setSetting("key_lg_manual_iso", this.isoValue, true);
            param.setParameter("lg-iso", isoItem.getValue());
        }
        if ((mask & 1) != 0) {
            host.setSetting("shutter-speed", this.shutterValue, true);
            param.setParameter("shutter-speed", shutterItem.getValue());
        }
        param.setParameter("lg-manual-mode-reset", "");
        host.setParameters(param);
    }

    /**
     * The parent runs first, then the lower panel, the info layout and the drum layout in that
     * order. The last step also places the auto button and turns each drum.
     */
    @Override
    public void applyDegree(int degree, boolean animate) {
        super.applyDegree(degree, animate);
        rotateManualPanel(degree);
        rotateInfoLayout(degree);
        rotateDrumLayout(degree);
    }

    /**
     * Mask bits here act as actions rather than controls. Bit 2 shows or hides the lower panel,
     * bit 4 (only when hiding) hides the drums, and bit 1 updates the info panel. The panel call
     * passes true as its last argument whatever animate is.
     */
    @Override
    public void updateVisibilityByMask(int mask, boolean visible, boolean editAvailable, boolean animate) {
        // Runs only when the request differs from the panel's current state, so repeated calls do
        // not repeat the transition.
        if ((mask & 2) != 0 && ((visible && !isPanelVisible()) || (!visible && isPanelVisible()))) {
            setPanelVisible(visible, true, editAvailable, true);
        }
        // Hides all five drums through mask 31, not only white balance, and dismisses the overlay,
        // but only when some drum is showing.
        if ((mask & 4) != 0 && !visible && isAnyVisible(31)) {
            setMaskVisible(31, false, editAvailable, false);
            if (this.overlay != null) {
                this.overlay.dismiss();
            }
        }
        if ((mask & 1) != 0 && this.infoLayout != null) {
            updateInfoPanel(visible, editAvailable);
        }
    }

    /**
     * Each drum that exists gets the same enabled state; null drums are skipped.
     */
    protected void setDrumsEnabled(boolean enabled) {
        if (this.wbDrum != null) {
            this.wbDrum.setEnabled(enabled);
        }
        if (this.focusDrum != null) {
            this.focusDrum.setEnabled(enabled);
        }
        if (this.evDrum != null) {
            this.evDrum.setEnabled(enabled);
        }
        if (this.isoDrum != null) {
            this.isoDrum.setEnabled(enabled);
        }
        if (this.shutterDrum != null) {
            this.shutterDrum.setEnabled(enabled);
        }
    }

    /**
     * For each control whose bit is set, copies the current host setting into the field
     * resetParameters restores from, and collects the same values into one CameraParameters. That
     * object is sent even when the mask selects nothing; for example, mask 16 sends an empty one.
     */
    @Override
    public void saveSettingValues(int mask) {
        CameraParameters param = new CameraParameters();
        if ((mask & 4) != 0) {
            this.wbValue = host.getSettingValue("lg-wb");
            param.setParameter("lg-wb", this.wbValue);
            CameraLog.log("OscCameraApp", "mWBValue : " + this.wbValue);
        }
        if ((mask & 2) != 0) {
            this.evValue = host.getSettingValue("lg_ev_ctrl");
            param.setExposureCompensation(this.evValue);
            CameraLog.log("OscCameraApp", "mEVValue : " + this.evValue);
        }
        if ((mask & 8) != 0) {
            this.isoValue = host.getSettingValue("key_lg_manual_iso");
            param.setParameter("lg-iso", this.isoValue);
            CameraLog.log("OscCameraApp", "mISOValue : " + this.isoValue);
        }
        if ((mask & 1) != 0) {
            this.shutterValue = host.getSettingValue("shutter-speed");
            param.setParameter("shutter-speed", this.shutterValue);
            CameraLog.log("OscCameraApp", "mShutterSpeedValue : " + this.shutterValue);
        }
        host.setParameters(param);
    }

    /**
     * When the module is changing and checkModuleValidate(96) passes, the manual values are reset
     * before ready is cleared and the parent releases. Pending handler messages 6, 1, 2 and 7 are
     * then removed so none is handled after release. The drums are hidden, and if any drum still
     * reports visible afterwards, the panel is shown again.
     */
    @Override
    public void release() {
        if (host.isModuleChanging() && this.host.checkModuleValidate(96)) {
            resetParameters(31);
        }
        this.ready = false;
        super.release();
        if (this.handler != null) {
            this.handler.removeMessages(6);
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.handler.removeMessages(7);
        }
        setDrumVisibility(false);
        if (isAnyVisible(31)) {
            showPanel(true, true);
        }
    }

    /**
     * True if any selected, existing drum has visibility 0 (View.VISIBLE). A wheel layout that
     * exists but is not visible makes the result false whatever the drums report, while a missing
     * wheel layout does not block the check.
     */
    @Override
    public boolean isAnyVisible(int mask) {
        boolean visible = false;
        View wheelLayout = this.host.findViewById(ViewIds.manual_wheel_layout);
        if (wheelLayout == null || wheelLayout.getVisibility() == 0) {
            if ((mask & 4) != 0 && this.wbDrum != null) {
                visible = false | (this.wbDrum.getVisibility() == 0);
            }
            if ((mask & 16) != 0 && this.focusDrum != null) {
                visible |= this.focusDrum.getVisibility() == 0;
            }
            if ((mask & 2) != 0 && this.evDrum != null) {
                visible |= this.evDrum.getVisibility() == 0;
            }
            if ((mask & 8) != 0 && this.isoDrum != null) {
                visible |= this.isoDrum.getVisibility() == 0;
            }
            if ((mask & 1) != 0 && this.shutterDrum != null) {
                visible |= this.shutterDrum.getVisibility() == 0;
            }
        }
        return visible;
    }

    /**
     * Each step depends on the earlier ones. The layout is inflated into contents_base before
     * initViews and initDrumControllers look views up by id. Availability is read before the drums
     * and buttons are bound. applyDegree runs last to position what was built. initialized becomes
     * true only after every step has run.
     */
    @Override
    public void initialize(CameraParameters params) {
        // The inflated root is kept so clearViews can later empty it and remove it from
        // contents_base.
        this.rootLayout = (ViewGroup) host.inflateView(LayoutIds.manual_control, (FrameLayout) host.findViewById(ViewIds.contents_base));
        initViews();
        // clearViews only empties this list, so it is created on the first initialize and reused
        // afterwards.
        if (this.pendingViews == null) {
            this.pendingViews = new ArrayList<>();
        }
        initParameters();
        loadSettingValues(params, 31);
        initDrumControllers();
        setupLayouts();
        updateEvDrumState();
        setPanelVisible(this.host.checkCurrentViewMode(2));
        setPanelVisible(this.host.checkCurrentViewMode(2), false, false, false);
        setPanelTouchable(true);
        applyDegree(host.getOrientationDegree(), false);
        this.initialized = true;
    }

    /**
     * ORs isBusy over each selected drum that exists. A mask with no matching drum, or with every
     * matching drum null, gives false.
     */
    @Override
    public boolean isAnyBusy(int mask) {
        boolean busy = false;
        if ((mask & 4) != 0 && this.wbDrum != null) {
            busy = false | this.wbDrum.isBusy();
        }
        if ((mask & 16) != 0 && this.focusDrum != null) {
            busy |= this.focusDrum.isBusy();
        }
        if ((mask & 2) != 0 && this.evDrum != null) {
            busy |= this.evDrum.isBusy();
        }
        if ((mask & 8) != 0 && this.isoDrum != null) {
            busy |= this.isoDrum.isBusy();
        }
        if ((mask & 1) != 0 && this.shutterDrum != null) {
            // Returning here gives the same result as falling through, because the shutter check
            // comes last.
            return busy | this.shutterDrum.isBusy();
        }
        return busy;
    }

    /**
     * Anchors the lower panel for each quarter turn. At 0 the lower-panel margin goes at the
     * bottom, at 180 it moves to the top, and at 90 and 270 all four margins are cleared. Any
     * other degree keeps the old margins but takes the initial gravity. setDegree runs even when
     * the params are null, and the button spacing is refreshed even when the rotate layout is
     * missing.
     */
    protected void rotateManualPanel(int degree) {
        int gravity = 8388691;
        RotateLayout rotateLayout = (RotateLayout) this.host.findViewById(ViewIds.manual_panel_layout_rotate);
        if (rotateLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rotateLayout.getLayoutParams();
            if (params != null) {
                switch (degree) {
                    case 0:
                        gravity = 81;
                        params.setMarginStart(0);
                        params.topMargin = 0;
                        params.setMarginEnd(0);
                        params.bottomMargin = getLowerPanelMargin();
                        break;
                    case 90:
                        gravity = 8388629;
                        params.setMarginStart(0);
                        params.topMargin = 0;
                        params.setMarginEnd(0);
                        params.bottomMargin = 0;
                        break;
                    case 180:
                        gravity = 49;
                        params.setMarginStart(0);
                        params.topMargin = getLowerPanelMargin();
                        params.setMarginEnd(0);
                        params.bottomMargin = 0;
                        break;
                    case 270:
                        gravity = 8388627;
                        params.setMarginStart(0);
                        params.topMargin = 0;
                        params.setMarginEnd(0);
                        params.bottomMargin = 0;
                        break;
                    default:
                        break;
                }
                params.gravity = gravity;
                rotateLayout.setLayoutParams(params);
            }
            rotateLayout.setDegree(degree);
        }
        updatePanelButtonMargins(degree);
    }

    /**
     * Moves the info panel's margins around with the rotation. At 0 the upper margin is on top and
     * the info margin at the end; at 180 these mirror to the bottom and the start. At 90 the info
     * margin is on top, and at 270 it is at the bottom. At 270 and any unlisted degree the gravity
     * keeps its initial value. setDegree, the EV button and the info row margins are updated only
     * when the params exist.
     */
    protected void rotateInfoLayout(int degree) {
        int gravity = 8388693;
        RotateLayout rotateLayout = (RotateLayout) this.host.findViewById(ViewIds.manual_control_info_layout_rotate);
        if (rotateLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rotateLayout.getLayoutParams();
            if (params != null) {
                switch (degree) {
                    case 0:
                        gravity = 8388661;
                        params.setMarginStart(0);
                        params.topMargin = getUpperPanelMargin();
                        params.setMarginEnd(getInfoMarginEnd());
                        params.bottomMargin = 0;
                        break;
                    case 90:
                        gravity = 8388659;
                        params.setMarginStart(0);
                        params.topMargin = getInfoMarginEnd();
                        params.setMarginEnd(0);
                        params.bottomMargin = 0;
                        break;
                    case 180:
                        gravity = 8388691;
                        params.setMarginStart(getInfoMarginEnd());
                        params.topMargin = 0;
                        params.setMarginEnd(0);
                        params.bottomMargin = getUpperPanelMargin();
                        break;
                    case 270:
                        params.setMarginStart(0);
                        params.topMargin = 0;
                        params.setMarginEnd(0);
                        params.bottomMargin = getInfoMarginEnd();
                        break;
                    default:
                        break;
                }
                params.gravity = gravity;
                rotateLayout.setLayoutParams(params);
                rotateLayout.setDegree(degree);
                updateEvButtonOrientation(degree, false);
                updateControlInfoMargins(degree, degree == 0 || degree == 180);
            }
        }
    }

    /**
     * Positions the drum rotate layout per quarter turn, then passes marginEnd, possibly negated,
     * to updateButtonMargins and turns each drum. For example, with a dimension of −20, degree 0
     * sets an end margin of 20, and updateButtonMargins then takes 20 off the auto button's end
     * margin.
     */
    protected void rotateDrumLayout(int degree) {
        int gravity = 8388661;
        // At 0 and 180 this margin is negated, so a positive one pushes the drum layout past its
        // end edge and a negative one (manual_wheel_marginEnd) keeps it clear of the shutter
        // column. At 90 and 270 it stays as given, and only its start and end margins are touched
        // in any case.
        int marginEnd = LayoutUtil.getDimension(host.getAppContext(), Dimens.manual_wheel_marginEnd);
        RotateLayout rotateLayout = (RotateLayout) this.host.findViewById(ViewIds.manual_drum_layout_rotate);
        if (rotateLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rotateLayout.getLayoutParams();
            if (params != null) {
                switch (degree) {
                    case 0:
                        marginEnd *= -1;
                        gravity = 8388629;
                        params.setMarginStart(0);
                        params.setMarginEnd(marginEnd);
                        break;
                    case 90:
                        gravity = 49;
                        params.setMarginStart(0);
                        params.setMarginEnd(0);
                        break;
                    case 180:
                        marginEnd *= -1;
                        gravity = 8388627;
                        params.setMarginStart(marginEnd);
                        params.setMarginEnd(0);
                        break;
                    case 270:
                        gravity = 81;
                        params.setMarginStart(0);
                        params.setMarginEnd(0);
                        break;
                    default:
                        break;
                }
                params.gravity = gravity;
                rotateLayout.setLayoutParams(params);
            }
            rotateLayout.setDegree(degree);
        }
        // Runs even when the drum rotate layout is missing; in that case it receives the dimension
        // without the negation.
        updateButtonMargins(degree, marginEnd);
        setDrumViewDegrees(degree);
    }

    /**
     * Empty override: a visibility change triggers nothing in this class.
     */
    @Override
    protected void onVisibilityChanged() {
    }

    /**
     * Reapplies the current panel visibility, marks all five controls through setRefreshMask(31,
     * −1), recomputes the navigation-bar-aware margins and then reruns rotation. Because
     * applyDegree comes last, at 0, 90, 180 and 270 the bottom margins set by rotateManualPanel
     * and rotateInfoLayout replace those from updateRotateLayoutMargins.
     */
    @Override
    public void refreshLayout() {
        super.refreshLayout();
        setPanelVisible(isPanelVisible());
        setRefreshMask(31, -1);
        updateRotateLayoutMargins();
        applyDegree(host.getOrientationDegree(), false);
    }

    /**
     * False from the moment onConfigurationChanged clears it until initialize finishes again.
     */
    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Empties the inflated root and detaches it from contents_base, then drops the view fields.
     * The EV info button is released before its reference is nulled, and the drums are released
     * and nulled. pendingViews is cleared but kept, and panelReady goes false, so a later
     * initialize starts from nothing.
     */
    @Override
    public void clearViews() {
        super.clearViews();
        if (this.rootLayout != null) {
            this.rootLayout.removeAllViews();
            ViewGroup contentsBase = (ViewGroup) this.host.findViewById(ViewIds.contents_base);
            if (contentsBase != null) {
                contentsBase.removeView(this.rootLayout);
            }
        }
        this.panelLayout = null;
        this.infoLayout = null;
        this.wbPanel = null;
        this.focusPanel = null;
        this.evPanel = null;
        this.isoPanel = null;
        this.shutterPanel = null;
        this.resetPanel = null;
        if (this.evInfo != null) {
            ((ManualPanelEVButton) this.evInfo).release();
        }
        this.autoButton = null;
        this.autoButtonLayout = null;
        this.leftView = null;
        this.rightView = null;
        this.evInfo = null;
        this.upperLayer = null;
        this.infoTextView = null;
        this.extraView = null;
        releaseDrums();
        this.rootLayout = null;
        this.gridView = null;
        this.headerView = null;
        this.footerView = null;
        this.dividerView = null;
        this.tempView = null;
        if (this.pendingViews != null) {
            this.pendingViews.clear();
        }
        this.panelReady = false;
    }

    /**
     * Each drum is released before its field is nulled. A second call finds only nulls and does
     * nothing.
     */
    protected void releaseDrums() {
        if (this.wbDrum != null) {
            this.wbDrum.release();
            this.wbDrum = null;
        }
        if (this.focusDrum != null) {
            this.focusDrum.release();
            this.focusDrum = null;
        }
        if (this.evDrum != null) {
            this.evDrum.release();
            this.evDrum = null;
        }
        if (this.isoDrum != null) {
            this.isoDrum.release();
            this.isoDrum = null;
        }
        if (this.shutterDrum != null) {
            this.shutterDrum.release();
            this.shutterDrum = null;
        }
    }
}
