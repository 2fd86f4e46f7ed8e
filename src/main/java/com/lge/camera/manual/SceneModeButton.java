/*
 * Drives the scene-mode button on the camera preview: where it sits, how it rotates, whether it
 * looks enabled, whether it shows, and which icon it carries. initialize finds the layout through
 * the controller, then hides and disables it, and every method that uses the layout does nothing
 * while it is null. onResume attaches touch and click listeners and onPause detaches them. onLock
 * matches the icon to the stored scene setting and disables the button in manual shot mode. The
 * public methods at the end only forward to the show, hide, enable and select logic above them.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.ViewAnimator;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.ViewIds;

public class SceneModeButton extends BaseManualControl {
    /**
     * Root layout holding the button; it stays null until initialize, and also when the controller
     * has no such view.
     */
    View sceneModeLayout = null;
    /**
     * Set through setMenuListener; if present, onDestroy asks it to hide the scene-mode menu
     * without animation.
     */
    SceneModeMenuCallback menuListener = null;

    public SceneModeButton(PreviewModuleView controller) {
        super(controller);
    }

    /**
     * Margins are set first, then listeners, then the button is rotated to the current orientation
     * without animation, so one call fully sets up a freshly found layout.
     */
    private void refreshLayout() {
        adjustLayoutMargins();
        attachListeners();
        onOrientationChanged(getOrientationDegree(), false);
    }

    private void adjustLayoutMargins() {
        if (sceneModeLayout != null) {
            View modeButton = sceneModeLayout.findViewById(ViewIds.scene_mode_button);
            // The layout's params must be RelativeLayout params; the button's params are only
            // reapplied unchanged after the parent is updated.
            LayoutParams params = (LayoutParams) sceneModeLayout.getLayoutParams();
            LayoutParams buttonParams = (LayoutParams) modeButton.getLayoutParams();
            if (params != null && buttonParams != null) {
                LayoutUtil.resetLayoutParams(params);
                if (LayoutUtil.isLandscape(controller.getAppContext().getResources())) {
                    // Landscape pins the layout to the bottom-end corner: ALIGN_PARENT_BOTTOM (12)
                    // and ALIGN_PARENT_END (21) are added, and ALIGN_PARENT_START (20) is cleared
                    // by passing 0.
                    params.addRule(12);
                    params.addRule(20, 0);
                    params.addRule(21);
                    params.setMarginStart(0);
                    params.bottomMargin = LayoutUtil.getPixelFromDimens(getAppContext(), Dimens.extra_button_marginTop);
                    params.setMarginEnd(LayoutUtil.getPixelFromDimens(getAppContext(), Dimens.panel_marginEnd));
                } else {
                    // Portrait pins the bottom-start corner instead and clears END, with the two
                    // dimens swapped: panel_marginEnd becomes the bottom margin and
                    // extra_button_marginTop the start margin.
                    params.addRule(12);
                    params.addRule(20);
                    params.addRule(21, 0);
                    params.bottomMargin = LayoutUtil.getPixelFromDimens(getAppContext(), Dimens.panel_marginEnd);
                    params.setMarginStart(LayoutUtil.getPixelFromDimens(getAppContext(), Dimens.extra_button_marginTop));
                    params.setMarginEnd(0);
                }
                sceneModeLayout.setLayoutParams(params);
                modeButton.setLayoutParams(buttonParams);
            }
        }
    }

    private void attachListeners() {
        if (sceneModeLayout != null) {
            // New listener objects are made on each call, so attaching again replaces the earlier
            // ones rather than stacking them.
            sceneModeLayout.setOnClickListener(new SceneMenuClickListener(this));
            sceneModeLayout.setOnTouchListener(new TouchFeedbackListener(this));
        }
    }

    private void detachListeners() {
        if (sceneModeLayout != null) {
            sceneModeLayout.setOnClickListener(null);
            sceneModeLayout.setOnLongClickListener(null);
            sceneModeLayout.setOnTouchListener(null);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.sceneModeLayout = this.controller.findViewById(ViewIds.scene_mode_button_layout);
        if (this.sceneModeLayout != null) {
            // Starts INVISIBLE (4) and disabled; visibility is decided later by showWithDelay or
            // carried over in onConfigurationChanged.
            this.sceneModeLayout.setVisibility(4);
        }
        refreshLayout();
        setEnabled(false);
    }

    @Override
    public void onOrientationChanged(int orientation, boolean rotate) {
        if (this.sceneModeLayout != null) {
            ((RotateImageButton) this.sceneModeLayout.findViewById(ViewIds.scene_mode_button)).setDegree(orientation, rotate);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // The controls are inflated anew: the button is found again and takes the old one's
        // state, then its layout is rebuilt for the new configuration.
        View old = sceneModeLayout;
        sceneModeLayout = controller.findViewById(ViewIds.scene_mode_button_layout);
        if (old != null && sceneModeLayout != null) {
            sceneModeLayout.setVisibility(old.getVisibility());
            sceneModeLayout.findViewById(ViewIds.scene_mode_button).setBackground(
                    old.findViewById(ViewIds.scene_mode_button).getBackground());
            // Goes through setEnabled so the alpha (1.0 or 0.3) is reapplied along with the
            // enabled flag.
            setEnabled(old.isEnabled());
        }
        refreshLayout();
        super.onConfigurationChanged(config);
    }

    public void setMenuListener(SceneModeMenuCallback menuListener) {
        this.menuListener = menuListener;
    }

    public void setSceneMode(String sceneMode) {
        if (this.sceneModeLayout != null) {
            RotateImageButton modeButton = (RotateImageButton) this.sceneModeLayout.findViewById(ViewIds.scene_mode_button);
            if (modeButton == null) {
                return;
            }
            // A value that matches none of these branches leaves the current background as it is;
            // because equals is called on the literals, a null sceneMode also falls through
            // harmlessly.
            if ("auto".equals(sceneMode)) {
                modeButton.setBackgroundResource(DrawableIds.btn_mode_basic);
            } else if ("night".equals(sceneMode)) {
                modeButton.setBackgroundResource(DrawableIds.btn_mode_night);
            } else if ("party".equals(sceneMode)) {
                modeButton.setBackgroundResource(DrawableIds.btn_mode_party);
            } else if ("landscape".equals(sceneMode)) {
                modeButton.setBackgroundResource(DrawableIds.btn_mode_landscape);
            } else if ("sports".equals(sceneMode)) {
                modeButton.setBackgroundResource(DrawableIds.btn_mode_sports);
            }
        }
    }

    public void setEnabled(boolean enable) {
        setEnabledAlpha(enable, true);
    }

    /**
     * With withAlpha false only the enabled flag changes, so onPause and onDestroy block input
     * without dimming the button to 0.3.
     */
    public void setEnabledAlpha(boolean enable, boolean withAlpha) {
        if (this.sceneModeLayout != null) {
            CameraLog.i("OscCameraApp", "setEnable : " + enable);
            this.sceneModeLayout.setEnabled(enable);
            if (withAlpha) {
                this.sceneModeLayout.setAlpha(enable ? 1.0f : 0.3f);
            }
        }
    }

    @Override
    public void onResume() {
        attachListeners();
        super.onResume();
    }

    public void showWithDelay(boolean showing) {
        // Posts only when the module check passes and the layout is not already VISIBLE; the task
        // runs on the UI thread with zero delay and receives showing unchanged.
        if (this.controller.checkModuleValidate(96) && this.sceneModeLayout != null && this.sceneModeLayout.getVisibility() != 0) {
            this.controller.postOnUiThread(new ViewShowTask(this, this, showing), 0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setEnabledAlpha(false, false);
        detachListeners();
    }

    public void hide(boolean animation) {
        // Skips a layout that is already INVISIBLE; with animation it is handed to ViewAnimator,
        // otherwise it is hidden at once.
        if (this.sceneModeLayout != null && this.sceneModeLayout.getVisibility() != 4) {
            if (animation) {
                ViewAnimator.slideVerticalFromBottom(this.sceneModeLayout, false, null);
            } else {
                this.sceneModeLayout.setVisibility(4);
            }
        }
    }

    public boolean isModeMenuVisible() {
        // Looks up the mode menu through the controller on every call rather than caching it, and
        // reports true only when that view exists and is VISIBLE.
        View modeMenuLayout = this.controller.findViewById(ViewIds.mode_menu_layout);
        if (modeMenuLayout == null || modeMenuLayout.getVisibility() != 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Input is blocked, without changing alpha, before the menu is hidden.
        setEnabledAlpha(false, false);
        if (this.menuListener != null) {
            this.menuListener.hideSceneModeMenu(false);
        }
        super.onDestroy();
    }

    @Override
    public void onLock() {
        setSceneMode(this.controller.getSettingValue("key_mode_scene"));
        // Enabled in every shot mode except "mode_manual_camera"; a null shot mode also leaves it
        // enabled.
        boolean enable = !"mode_manual_camera".equals(this.controller.getShotMode());
        setEnabled(enable);
        super.onLock();
    }

    // ---- the button as the modules drive it

    public void show(boolean animation) {
        // show and showButton both delegate to showWithDelay, so both skip a layout that is
        // already visible.
        showWithDelay(animation);
    }

    public void showButton(boolean animation) {
        showWithDelay(animation);
    }

    public void hideButton(boolean animation) {
        hide(animation);
    }

    public void setVisible(boolean visible) {
        // true shows through showWithDelay without animation; false hides at once with no
        // animation.
        if (visible) {
            showWithDelay(false);
        } else {
            hide(false);
        }
    }

    public void setButtonVisible(boolean visible) {
        setVisible(visible);
    }

    public void setButtonEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setSelected(boolean selected) {
        if (sceneModeLayout != null) {
            sceneModeLayout.setSelected(selected);
        }
    }

    public void setButtonSelected(boolean selected) {
        setSelected(selected);
    }

    public void updateSceneMode(String sceneMode) {
        setSceneMode(sceneMode);
    }
}

