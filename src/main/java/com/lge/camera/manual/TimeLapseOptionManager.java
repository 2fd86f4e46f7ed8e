/*
 * Builds a five-button time-lapse speed selector into the camera_controls group and keeps its
 * selection in step with the speed stored in CameraPrefs. initialize must run first: until it
 * inflates optionView, the update, enable and orientation calls do nothing. A tap on the parent
 * view opens or closes the panel of choices. A tap on a speed button stores that speed, reselects
 * the buttons, passes the speed to the value callback and closes the panel. Visibility requests go
 * through setVisibleWithAnimation and are remembered in shown, so a later initialize starts in the
 * requested state.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;

/**
 * The time-lapse speed selector (5, 10, 15, 30 or 60 times) beside the shutter, shown while the
 * time-lapse scene is chosen. A choice is kept in the preferences and handed to the module's
 * ValueCallback, which sends it to the camera.
 */
public class TimeLapseOptionManager extends BaseManualControl {
    /**
     * Parallel to TIMES: the button at index i stands for TIMES[i], so both arrays must keep the
     * same length and order, since handleClick and updateSelection pair them by index.
     */
    private static final int[] BUTTON_IDS = {ViewIds.timelapse_times_5_btn, ViewIds.timelapse_times_10_btn,
            ViewIds.timelapse_times_15_btn, ViewIds.timelapse_times_30_btn, ViewIds.timelapse_times_60_btn};
    /**
     * The speeds stored in CameraPrefs; a stored value not in this list leaves no button selected.
     */
    private static final int[] TIMES = {5, 10, 15, 30, 60};

    private View optionView = null;
    private View childView = null;
    /**
     * Receives the chosen speed and, when there is no fade, the open or closed state; it may stay
     * null, and each use checks for that.
     */
    ValueCallback stateCallback = null;
    /**
     * The open state last asked of openChoices; it is set before the null check on childView.
     */
    boolean targetVisible = false;
    /**
     * The visibility wanted by the last setVisibleWithAnimation call, kept so that an initialize
     * running later applies it.
     */
    private boolean shown = false;
    /**
     * One listener instance is reused for every fade that openChoices starts.
     */
    private final Animation.AnimationListener animationListener = new AnimationStateListener(this);

    public TimeLapseOptionManager(PreviewModuleView moduleView) {
        super(moduleView);
    }

    public void setOnModeButtonListener(ValueCallback callback) {
        this.stateCallback = callback;
    }

    @Override
    public void initialize() {
        ViewGroup controls = (ViewGroup) controller.findViewById(ViewIds.camera_controls);
        // Without the controls group there is nowhere to attach the selector; a non-null
        // optionView means initialize already ran, so repeat calls add no second copy.
        if (controls == null || optionView != null) {
            return;
        }
        optionView = controller.inflateView(LayoutIds.timelapse_times_selector);
        controls.addView(optionView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        childView = optionView.findViewById(ViewIds.timelapse_child_view);
        // One relay serves the parent view and all five buttons; handleClick tells them apart by
        // view id.
        ClickRelay relay = new ClickRelay(this);
        optionView.findViewById(ViewIds.timelapse_parent_view).setOnClickListener(relay);
        for (int id : BUTTON_IDS) {
            optionView.findViewById(id).setOnClickListener(relay);
        }
        if (childView != null) {
            childView.setOnTouchListener(new ConsumingTouchListener(this));
        }
        // Applies a request made before inflation: if setVisibleWithAnimation(true, ...) came
        // earlier, shown is true and the selector appears at once.
        optionView.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Marks the stored speed's button right away; for example, a stored 15 selects the third
        // button.
        updateSelection();
    }

    /** The controls are inflated anew on a turn: the selector moves over to them. */
    @Override
    public void onConfigurationChanged(Configuration config) {
        // The existing view is moved rather than inflated again, so it keeps its listeners and
        // current selection.
        if (optionView != null && optionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) optionView.getParent()).removeView(optionView);
            ((ViewGroup) controller.findViewById(ViewIds.camera_controls)).addView(optionView);
        }
        super.onConfigurationChanged(config);
    }

    private void updateSelection() {
        if (optionView == null) {
            return;
        }
        // The speed is read back on each call rather than cached, so a value stored elsewhere
        // shows on the next update.
        int times = CameraPrefs.getTimeLapseTimes(getAppContext());
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            // When the stored value is one of TIMES, exactly one button ends up selected;
            // otherwise none is.
            optionView.findViewById(BUTTON_IDS[i]).setSelected(TIMES[i] == times);
        }
    }

    /** The parent button opens or closes the choices; a choice is kept and handed on. */
    void handleClick(View view) {
        int id = view.getId();
        if (id == ViewIds.timelapse_parent_view) {
            // Opens the panel when it is INVISIBLE or GONE and closes it when it is VISIBLE; with
            // no panel the call asks to close.
            openChoices(childView != null && childView.getVisibility() != View.VISIBLE, true);
            return;
        }
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            if (BUTTON_IDS[i] == id) {
                // Stored first because updateSelection reads the value back from CameraPrefs; for
                // example, tapping the 30 button saves 30 and selects the fourth button.
                CameraPrefs.setTimeLapseTimes(getAppContext(), TIMES[i]);
                CameraLog.d("OscCameraApp", "time-lapse times : " + TIMES[i]);
                updateSelection();
                if (stateCallback != null) {
                    // The callback receives the speed itself (5 to 60), not the button's index.
                    stateCallback.onIndexChanged(TIMES[i]);
                }
                // Each choice also closes the panel, with the fade.
                openChoices(false, true);
                return;
            }
        }
    }

    /** Opens or closes the list of choices; the state callback hears of it (at the animation's start or end). */
    private void openChoices(boolean open, boolean animation) {
        // Recorded before the null check so the requested state is known even when there is no
        // panel.
        targetVisible = open;
        if (childView == null) {
            return;
        }
        // Closing uses INVISIBLE, not GONE, so the panel keeps its space in the layout while it
        // fades out.
        childView.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        if (animation) {
            AlphaAnimation fade = open ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            // The visibility set above is already final; the 200 ms fade only changes how the
            // change appears.
            fade.setDuration(200);
            fade.setAnimationListener(animationListener);
            childView.startAnimation(fade);
        } else if (stateCallback != null) {
            stateCallback.onStateChanged(open);
        }
    }

    /** Shows or hides the selector (as IntervalShotMenu does its own), with its choices closed. */
    public void setVisibleWithAnimation(boolean visible, boolean animation) {
        // Recorded even before initialize, which then applies it.
        shown = visible;
        if (optionView != null) {
            optionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The choice panel is closed whether the selector is being shown or hidden.
        openChoices(false, animation);
    }

    /**
     * Same as setVisibleWithAnimation.
     */
    public void setShown(boolean shown, boolean animation) {
        setVisibleWithAnimation(shown, animation);
    }

    public void setVisible(boolean visible, boolean animation) {
        setVisibleWithAnimation(visible, animation);
    }

    public boolean isShowing() {
        // Returns false before initialize and after onDestroy, because optionView is null then.
        return optionView != null && optionView.getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        if (optionView != null) {
            // Only the parent toggle is enabled or disabled; the speed buttons are left as they
            // are.
            optionView.findViewById(ViewIds.timelapse_parent_view).setEnabled(enabled);
        }
    }

    @Override
    public void onOrientationChanged(int degree, boolean animation) {
        if (optionView != null) {
            for (int id : BUTTON_IDS) {
                // Counter-rotates each speed button; a degree of 90 sets each button's rotation to
                // -90, and the parent view is not turned.
                optionView.findViewById(id).setRotation(-degree);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The module's next start inflates the selector again.
        if (optionView != null && optionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) optionView.getParent()).removeView(optionView);
        }
        // Nulling these lets initialize build a fresh selector; shown is left untouched, so the
        // last requested visibility carries over.
        optionView = null;
        childView = null;
    }
}
