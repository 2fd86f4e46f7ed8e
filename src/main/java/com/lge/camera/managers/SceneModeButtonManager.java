/*
 * Manages the scene-mode button overlay. It finds the button's layout once in init, keeps it
 * hidden and disabled until told otherwise, places it for the current orientation, and sends taps
 * to a ModeButtonListener that opens or closes the scene-mode menu. Lifecycle callbacks drive it:
 * init and configuration changes rebuild the layout and listeners, and resume re-attaches the
 * listeners that pause removes. Camera switching disables the button and closes the menu until
 * switching ends, when the icon is refreshed from the scene setting. The methods that touch
 * mModeButtonView skip their work when it is null.
 */
package com.lge.camera.managers;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.AnimationUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.Utils;

public class SceneModeButtonManager extends ManagerInterfaceImpl {

    /**
     * Stays null until setModeButtonListener is called; until then, clicks and camera-switch start
     * reach no menu.
     */
    private ModeButtonListener mModeButtonListener = null;
    /**
     * Container layout holding the rotating icon, looked up in init; it stays null if the layout
     * lacks it.
     */
    private View mModeButtonView = null;

    public interface ModeButtonListener {
        public void showSceneModeMenu();

        public void hideSceneModeMenu(boolean hide);
    }

    public SceneModeButtonManager(ModuleInterface module) {
        super(module);
    }

    /**
     * Leaves the button invisible and dimmed to alpha 0.3, so it appears only after show and
     * setEnable(true).
     */
    public void init() {
        super.init();
        mModeButtonView = this.mGet.findViewById(R.id.scene_mode_button_layout);
        if (mModeButtonView != null) {
            mModeButtonView.setVisibility(View.INVISIBLE);
        }
        initModeButton();
        setEnable(false);
    }

    public void setModeButtonListener(ModeButtonListener listener) {
        this.mModeButtonListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Layout is rebuilt before the base class handles the change, so alignment and margins
        // follow the new orientation.
        initModeButton();
        super.onConfigurationChanged(config);
    }

    @Override
    public void onResumeAfter() {
        registerListener();
        super.onResumeAfter();
    }

    @Override
    public void onPauseBefore() {
        super.onPauseBefore();
        // Disables without touching alpha, so the dim level shown before pause is kept; the
        // listeners are then dropped so no tap is handled while paused.
        setEnable(false, false);
        unRegisterListener();
    }

    /**
     * Order matters: place the container, attach the listeners, then turn the inner icon to the
     * current orientation without animation.
     */
    private void initModeButton() {
        setupView();
        registerListener();
        setRotateDegree(getOrientationDegree(), false);
    }

    /**
     * With isChangeDim false the alpha is left as is; with true, enable gives alpha 1.0 and
     * disable gives 0.3.
     */
    public void setEnable(boolean enable, boolean isChangeDim) {
        if (mModeButtonView != null) {
            CamLog.d("OscCameraApp", "setEnable : " + enable);
            mModeButtonView.setEnabled(enable);
            if (isChangeDim) {
                mModeButtonView.setAlpha(enable ? 1.0f : 0.3f);
            }
        }
    }

    public void setEnable(boolean enable) {
        setEnable(enable, true);
    }

    private void setupView() {
        if (mModeButtonView != null) {
            View modeBtn = mModeButtonView.findViewById(R.id.scene_mode_button);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mModeButtonView.getLayoutParams();
            RelativeLayout.LayoutParams modeBtnParams = (RelativeLayout.LayoutParams) modeBtn.getLayoutParams();
            if (params != null && modeBtnParams != null) {
                // Rule 12 is ALIGN_PARENT_BOTTOM, 20 is ALIGN_PARENT_START and 21 is
                // ALIGN_PARENT_END; a second argument of 0 clears that rule, so only one side
                // alignment holds after a rotation.
                Utils.resetLayoutParameter(params);
                if (Utils.isConfigureLandscape(this.mGet.getAppContext().getResources())) {
                    // Landscape puts the button in the bottom-end corner, using
                    // extra_button_marginTop as the bottom margin and panel_marginEnd as the end
                    // margin; portrait uses the bottom-start corner with these two dimensions
                    // swapped.
                    params.addRule(12);
                    params.addRule(20, 0);
                    params.addRule(21);
                    params.setMarginStart(0);
                    params.bottomMargin = Utils.getPx(getAppContext(), R.dimen.extra_button_marginTop);
                    params.setMarginEnd(Utils.getPx(getAppContext(), R.dimen.panel_marginEnd));
                } else {
                    params.addRule(12);
                    params.addRule(20);
                    params.addRule(21, 0);
                    params.bottomMargin = Utils.getPx(getAppContext(), R.dimen.panel_marginEnd);
                    params.setMarginStart(Utils.getPx(getAppContext(), R.dimen.extra_button_marginTop));
                    params.setMarginEnd(0);
                }
                mModeButtonView.setLayoutParams(params);
                // The inner button's params are applied again unchanged.
                modeBtn.setLayoutParams(modeBtnParams);
            }
        }
    }

    /**
     * Setting a listener replaces the previous one, so calls from both initModeButton and
     * onResumeAfter leave one click listener and one touch listener.
     */
    private void registerListener() {
        if (mModeButtonView != null) {
            mModeButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the menu. If mode_menu_layout is visible it is hidden, otherwise it
                    // is shown. Nothing happens when checkModuleValidate(96) fails or no listener
                    // is set.
                    if (SceneModeButtonManager.this.mGet.checkModuleValidate(96) && SceneModeButtonManager.this.mModeButtonListener != null) {
                        if (SceneModeButtonManager.this.isShownMode()) {
                            SceneModeButtonManager.this.mModeButtonListener.hideSceneModeMenu(true);
                        } else {
                            SceneModeButtonManager.this.mModeButtonListener.showSceneModeMenu();
                        }
                    }
                }
            });
            mModeButtonView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Action 0 is ACTION_DOWN and feedback 1 is VIRTUAL_KEY, so a press vibrates
                    // only when checkModuleValidate(1) fails. Returning false lets the click still
                    // be processed.
                    if (event.getAction() == 0 && !SceneModeButtonManager.this.mGet.checkModuleValidate(1)) {
                        v.performHapticFeedback(1);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Undoes registerListener; called from onPauseBefore.
     */
    private void unRegisterListener() {
        if (mModeButtonView != null) {
            mModeButtonView.setOnClickListener(null);
            mModeButtonView.setOnLongClickListener(null);
            mModeButtonView.setOnTouchListener(null);
        }
    }

    /**
     * Acts only when the module check passes and the button is not already VISIBLE. The change is
     * posted through postOnUiThread with no delay, unlike hide, which runs on the caller's thread.
     */
    public void show(final boolean animation) {
        if (this.mGet.checkModuleValidate(96) && mModeButtonView != null && mModeButtonView.getVisibility() != View.VISIBLE) {
            this.mGet.postOnUiThread(new HandlerRunnable(this) {
                public void handleRun() {
                    if (animation) {
                        AnimationUtil.startTransAnimationForModeButton(SceneModeButtonManager.this.mModeButtonView, true, null);
                    } else {
                        SceneModeButtonManager.this.mModeButtonView.setVisibility(View.VISIBLE);
                    }
                }
            }, 0);
        }
    }

    public void hide(boolean animation) {
        if (mModeButtonView != null && mModeButtonView.getVisibility() != View.INVISIBLE) {
            if (animation) {
                AnimationUtil.startTransAnimationForModeButton(mModeButtonView, false, null);
            } else {
                mModeButtonView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reads the menu's own layout rather than this button, so the answer does not depend on how
     * the menu was opened.
     */
    public boolean isShownMode() {
        View modeView = this.mGet.findViewById(R.id.mode_menu_layout);
        boolean shown = modeView != null && modeView.getVisibility() == View.VISIBLE;
        return shown;
    }

    public void setRotateDegree(int degree, boolean anim) {
        if (mModeButtonView != null) {
            ((RotateImageButton) mModeButtonView.findViewById(R.id.scene_mode_button)).setDegree(degree, anim);
        }
    }

    /**
     * Values not in the list, including null, leave the current background in place; "auto" maps
     * to the basic icon.
     */
    public void updateButton(String sceneMode) {
        if (mModeButtonView != null) {
            RotateImageButton button = (RotateImageButton) mModeButtonView.findViewById(R.id.scene_mode_button);
            if (button != null) {
                if ("auto".equals(sceneMode)) {
                    button.setBackgroundResource(R.drawable.btn_mode_basic);
                } else if ("night".equals(sceneMode)) {
                    button.setBackgroundResource(R.drawable.btn_mode_night);
                } else if ("party".equals(sceneMode)) {
                    button.setBackgroundResource(R.drawable.btn_mode_party);
                } else if ("landscape".equals(sceneMode)) {
                    button.setBackgroundResource(R.drawable.btn_mode_landscape);
                } else if ("sports".equals(sceneMode)) {
                    button.setBackgroundResource(R.drawable.btn_mode_sports);
                }
            }
        }
    }

    @Override
    public void onCameraSwitchingStart() {
        // Disables without dimming and closes the menu with hide=false before the base class
        // starts the switch.
        setEnable(false, false);
        if (this.mModeButtonListener != null) {
            this.mModeButtonListener.hideSceneModeMenu(false);
        }
        super.onCameraSwitchingStart();
    }

    @Override
    public void onCameraSwitchingEnd() {
        updateButton(this.mGet.getSettingValue("key_mode_scene"));
        // For example, shot mode "mode_manual_camera" gives setEnable(false) and alpha 0.3; any
        // other mode enables the button at full alpha.
        setEnable("mode_manual_camera".equals(this.mGet.getShotMode()) ? false : true);
        super.onCameraSwitchingEnd();
    }
}
