/*
 * Places, rotates, skins and wires the preview's back button, and turns its taps into a posted
 * back-key task. initialize finds and hides the layout, then calls refreshLayout, which runs again
 * on each configuration change to redo placement, listeners, background and rotation. Listeners
 * are attached on resume and removed on pause. onStop drops the layout and the back-key listener,
 * so the methods that use the layout do nothing until initialize runs again. A posted
 * BackKeyFinishTask asks backKeyListener and finishes the activity if it does not consume the key.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.LayoutUtil;

public class BackButtonController extends BaseManualControl {

    /**
     * Root of the back button views, set in initialize and cleared in onStop; while it is null,
     * every method that reads it returns without effect.
     */
    private View backButtonLayout = null;
    /**
     * Read by BackKeyFinishTask; when null, a posted back task neither asks anyone nor finishes
     * the activity.
     */
    BackKeyListener backKeyListener = null;

    public BackButtonController(PreviewModuleView controller) {
        super(controller);
    }

    /**
     * Shared by initialize and onConfigurationChanged, so a new orientation redoes placement,
     * swaps in fresh listeners, re-reads clean mode and re-rotates the icon.
     */
    private void refreshLayout() {
        applyLayoutParams();
        attachListeners();
        setCleanBackground(CameraStateFlag.isCleanMode());
        onOrientationChanged(getOrientationDegree(), false);
    }

    private void applyLayoutParams() {
        if (backButtonLayout != null) {
            View backButton = backButtonLayout.findViewById(ViewIds.back_button);
            // Made visible before the params check, so the layout shows even when that check
            // returns early.
            backButtonLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams backButtonLayoutParams = (RelativeLayout.LayoutParams)
                    backButtonLayout.getLayoutParams();
            RelativeLayout.LayoutParams backButtonParams = (RelativeLayout.LayoutParams)
                    backButton.getLayoutParams();
            // If either view has no params, there is nothing to edit, so the previous placement is
            // kept.
            if (backButtonLayoutParams == null || backButtonParams == null) {
                return;
            }
            LayoutUtil.clearRules(backButtonLayoutParams);
            // Selects the manual or the regular extra-button margin used in both branches below.
            boolean isManualMode = controller.checkCurrentViewMode(3);
            Resources resources = controller.getAppContext().getResources();
            // Anchor to the bottom end or the bottom start depending on the layout
            if (LayoutUtil.isLandscape(resources)) {
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // A subject of 0 removes the START rule, so a rule left over from portrait cannot
                // pin the layout to both sides.
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                backButtonLayoutParams.setMarginStart(0);
                backButtonLayoutParams.bottomMargin = LayoutUtil.getPixelSize(getAppContext(),
                        isManualMode ? Dimens.manual_extra_button_marginTop
                                : Dimens.extra_button_marginTop);
                backButtonLayoutParams.setMarginEnd(LayoutUtil.getPixelSize(getAppContext(),
                        Dimens.panel_marginEnd));
            } else {
                // Portrait mirrors landscape with the margins swapped: panel_marginEnd becomes the
                // bottom margin and the extra-button margin becomes the start margin.
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                backButtonLayoutParams.bottomMargin = LayoutUtil.getPixelSize(getAppContext(),
                        Dimens.panel_marginEnd);
                backButtonLayoutParams.setMarginStart(LayoutUtil.getPixelSize(getAppContext(),
                        isManualMode ? Dimens.manual_extra_button_marginTop
                                : Dimens.extra_button_marginTop));
                backButtonLayoutParams.setMarginEnd(0);
            }
            backButtonLayout.setLayoutParams(backButtonLayoutParams);
            backButton.setLayoutParams(backButtonParams);
        }
    }

    private void attachListeners() {
        if (backButtonLayout != null) {
            // A View keeps one click listener and one touch listener, so the fresh instances made
            // here replace earlier ones instead of stacking.
            backButtonLayout.setOnClickListener(new BackButtonClickListener(this));
            backButtonLayout.setOnTouchListener(new BackButtonTouchListener(this));
        }
    }

    private void detachListeners() {
        if (backButtonLayout != null) {
            backButtonLayout.setOnClickListener(null);
            backButtonLayout.setOnLongClickListener(null);
            backButtonLayout.setOnTouchListener(null);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Must come before refreshLayout, which does its work only once this field is set.
        backButtonLayout = controller.findViewById(ViewIds.back_button_layout);
        if (backButtonLayout != null) {
            // Hidden at first; applyLayoutParams, called just after, makes it visible again.
            backButtonLayout.setVisibility(View.INVISIBLE);
        }
        refreshLayout();
    }

    @Override
    public void onOrientationChanged(final int orientationDegree, final boolean animation) {
        if (backButtonLayout != null) {
            RotateImageButton backButton = (RotateImageButton) backButtonLayout.findViewById(
                    ViewIds.back_button);
            backButton.setDegree(orientationDegree, animation);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        refreshLayout();
        super.onConfigurationChanged(newConfig);
    }

    public void setBackKeyListener(BackKeyListener listener) {
        backKeyListener = listener;
    }

    public void setCleanBackground(boolean cleanBackground) {
        if (backButtonLayout != null) {
            View backButton = backButtonLayout.findViewById(ViewIds.back_button);
            if (backButton != null) {
                backButton.setBackgroundResource(cleanBackground ?
                        DrawableIds.btn_quickbutton_backkey_clean :
                        DrawableIds.btn_quickbutton_backkey);
            }
        }
    }

    @Override
    public void onResume() {
        attachListeners();
        super.onResume();
    }

    /**
     * checkSystemUIVisible is only logged; when checkModuleValidate(1) passes, the task is posted
     * with zero delay, and this controller is both its owner and its host.
     */
    public void handleBackPress(boolean checkSystemUIVisible) {
        CameraLog.debug("OscCameraApp", "doBackButtonEvent checkSystemUIVisible = "
                + checkSystemUIVisible);
        if (controller.checkModuleValidate(1)) {
            controller.postOnUiThread(new BackKeyFinishTask(this, this), 0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        detachListeners();
    }

    public void hide() {
        if (backButtonLayout != null) {
            backButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        // Any BackKeyFinishTask still pending then sees no listener and leaves the activity open.
        super.onStop();
        backButtonLayout = null;
        backKeyListener = null;
    }

    /** The back button takes taps, or not (while the self-timer counts down it stays active). */
    public void setEnabled(boolean enabled) {
        // Found through the controller rather than backButtonLayout, so this still works after
        // onStop has cleared that field.
        View button = controller.findViewById(ViewIds.back_button);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }
}

