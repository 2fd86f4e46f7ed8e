/*
 * Builds the interval-shot term selector: a parent button showing the stored term, and a slide-out
 * row of term buttons inserted into the camera controls after the quick buttons. initialize
 * inflates and wires the views and must run before the other methods touch them; onStop detaches
 * them and drops its view references. A term click writes the chosen value to CameraPrefs, and
 * each display method reads it back from there, so the preference rather than the field holds the
 * term. Opening and closing go through one slide animation whose listener reports activity to the
 * AnimationCallback given by setListener.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.components.OrientationButton;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.util.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class IntervalShotMenu extends BaseManualControl {
    /**
     * These are the allowed term values. A click maps each term button id to one of them, and the
     * same values pick the parent drawable and the selected child button.
     */
    private static final int TERM_2 = 2;
    private static final int TERM_5 = 5;
    private static final int TERM_10 = 10;
    private static final int TERM_30 = 30;
    private static final int TERM_60 = 60;
    private static final int DEFAULT_TERM = 2;

    private ViewGroup cameraControls = null;
    private View intervalShotView = null;
    private View childView = null;
    private View parentView = null;
    private View childItemView = null;
    private RotateImageButton parentItemBtn = null;
    private ImageView parentArrow = null;
    private View term2Btn = null;
    private View term5Btn = null;
    private View term10Btn = null;
    private View term30Btn = null;
    private View term60Btn = null;
    /**
     * Caches the stored term, reloaded from CameraPrefs at the top of each method that shows it.
     */
    private int selectedTerm = DEFAULT_TERM;
    /**
     * Package-visible so IntervalShotAnimListener can report onActiveChanged through it; it also
     * receives onIndexChanged after a term click.
     */
    AnimationCallback listener;
    /**
     * True while the row is open or opening; the animation listener samples it when a slide starts
     * to decide whether to report at the start or at the end.
     */
    boolean expanded = false;
    /**
     * Holds the parent view followed by the five term buttons; it is filled in initialize and
     * walked by updateChildSelection.
     */
    private List<View> termButtons = null;

    /**
     * One shared listener serves every slide, from both toggleExpanded and
     * setVisibleWithAnimation.
     */
    Animation.AnimationListener animationListener = new IntervalShotAnimListener(this);

    public IntervalShotMenu(PreviewModuleView module) {
        super(module);
    }

    /**
     * Handles clicks on the parent and on the five term buttons. The parent toggles the row; a
     * term button stores its value, reloads it, reports it and redraws, then closes the row.
     */
    void handleButtonClick(View view) {
        CameraLog.log("OscCameraApp", "onIntervalShotBtnOnClick");
        // All these fields are null before initialize and after onStop, so clicks in those windows
        // are ignored.
        if (view == null || parentView == null || term2Btn == null || term5Btn == null
                || term10Btn == null || term30Btn == null || term60Btn == null) {
            return;
        }
        // An id matching none of the branches leaves 0, which is then stored as the term.
        int termPeriod = 0;
        int viewId = view.getId();
        if (viewId == ViewIds.intervalshot_parent_view) {
            toggleExpanded();
        } else {
            if (viewId == ViewIds.intervalshot_term_2_btn) {
                termPeriod = TERM_2;
            } else if (viewId == ViewIds.intervalshot_term_5_btn) {
                termPeriod = TERM_5;
            } else if (viewId == ViewIds.intervalshot_term_10_btn) {
                termPeriod = TERM_10;
            } else if (viewId == ViewIds.intervalshot_term_30_btn) {
                termPeriod = TERM_30;
            } else if (viewId == ViewIds.intervalshot_term_60_btn) {
                termPeriod = TERM_60;
            }
            CameraPrefs.setIntervalShotTerm(controller.getAppContext(),termPeriod);
            // The value reported and shown is the one read back from CameraPrefs, not termPeriod
            // itself.
            selectedTerm = CameraPrefs.getIntervalShotTerm(controller.getAppContext());
            listener.onIndexChanged(selectedTerm);
            CameraLog.log("OscCameraApp", "mSelectedIndex : " + selectedTerm);
            updateParentButtonImage();
            // Passing visible true forces expanded to false, so this slides the row shut and the
            // animation listener reports false when the slide ends.
            setVisibleWithAnimation(true, true);
            updateParentContentDescription();
        }
    }

    private void updateParentContentDescription() {
        CameraLog.log("OscCameraApp", "setParentBtnTalkbackContentDescription");
        selectedTerm = CameraPrefs.getIntervalShotTerm(controller.getAppContext());
        // The string resource is a format taking the term as its argument; for example, a stored
        // 30 is filled in as 30.
        String parentBtnDescription = String.format(
                controller.getAppContext().getString(StringIds.intervalshot_term_titleid),
                selectedTerm);
        if (parentView != null) {
            parentView.setContentDescription(parentBtnDescription);
        }
    }

    /**
     * The parent view is in termButtons, so it gets the click listener too, and each button gets
     * its own listener instance.
     */
    private void setButtonListeners() {
        CameraLog.log("OscCameraApp", "setBtnListener");
        for (View button : termButtons) {
            button.setOnClickListener(new IntervalShotClickListener(this));
        }
        // The touch listener returns true for every event, so touches that reach the row itself
        // stop there.
        childItemView.setOnTouchListener(new IntervalShotTouchListener(this));
    }

    @Override
    public void initialize() {
        super.initialize();
        termButtons = new ArrayList<View>();
        cameraControls = (ViewGroup) controller.findViewById(ViewIds.camera_controls);
        intervalShotView = controller.inflateView(LayoutIds.intervalshot_term_selector);

        // Places the selector directly after the quick-button root; for example, a root at index 3
        // gives index 4. Without that root the selector goes first, at index 0.
        int layoutPosition = 0;
        View manualLayout = controller.findViewById(ViewIds.quick_button_layout_root);
        if (manualLayout != null) {
            layoutPosition = cameraControls.indexOfChild(manualLayout) + 1;
        }
        cameraControls.addView(intervalShotView, layoutPosition, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        childView = intervalShotView.findViewById(ViewIds.intervalshot_child_view);
        parentView = intervalShotView.findViewById(ViewIds.intervalshot_parent_view);
        childItemView = childView.findViewById(ViewIds.intervalshot_child_item_view);

        // The term buttons are later cast to OrientationButton, so the layout must supply that
        // type for them.
        parentItemBtn = (RotateImageButton) parentView
                .findViewById(ViewIds.intervalshot_parent_item_btn);
        parentArrow = (ImageView) parentView.findViewById(ViewIds.intervalshot_parent_item_arrow);
        term2Btn = childItemView.findViewById(ViewIds.intervalshot_term_2_btn);
        term5Btn = childItemView.findViewById(ViewIds.intervalshot_term_5_btn);
        term10Btn = childItemView.findViewById(ViewIds.intervalshot_term_10_btn);
        term30Btn = childItemView.findViewById(ViewIds.intervalshot_term_30_btn);
        term60Btn = childItemView.findViewById(ViewIds.intervalshot_term_60_btn);

        termButtons.add(parentView);
        termButtons.add(term2Btn);
        termButtons.add(term5Btn);
        termButtons.add(term10Btn);
        termButtons.add(term30Btn);
        termButtons.add(term60Btn);

        // Runs after all buttons are found, so each gets the current rotation.
        // updateParentButtonImage must come after termButtons is filled, because
        // updateChildSelection iterates that list.
        onOrientationChanged(controller.getOrientationDegree(),false);
        setButtonListeners();
        updateParentButtonImage();
        intervalShotView.setVisibility(View.VISIBLE);
        updateParentContentDescription();
    }

    /**
     * The controls are inflated anew on a turn: the selector moves over to them, above the quick
     * buttons.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        if (cameraControls != null && intervalShotView != null) {
            cameraControls.removeView(intervalShotView);
            cameraControls = (ViewGroup) controller.findViewById(ViewIds.camera_controls);
            // addView without params reuses the MATCH_PARENT params the view got in initialize. A
            // missing quick-button root gives index -1 + 1 = 0.
            cameraControls.addView(intervalShotView, cameraControls.indexOfChild(
                    controller.findViewById(ViewIds.quick_button_layout_root)) + 1);
        }
        super.onConfigurationChanged(config);
    }

    @Override
    public void onOrientationChanged(int degree,boolean forceUpdate) {
        // Each button rotates itself; the null checks let this run before initialize has found the
        // buttons and after onStop has cleared them.
        super.onOrientationChanged(degree,forceUpdate);
        if (parentItemBtn != null) {
            parentItemBtn.onOrientationChanged(degree,forceUpdate);
        }
        if (term2Btn != null) {
            ((OrientationButton) term2Btn).onOrientationChanged(degree,forceUpdate);
        }
        if (term5Btn != null) {
            ((OrientationButton) term5Btn).onOrientationChanged(degree,forceUpdate);
        }
        if (term10Btn != null) {
            ((OrientationButton) term10Btn).onOrientationChanged(degree,forceUpdate);
        }
        if (term30Btn != null) {
            ((OrientationButton) term30Btn).onOrientationChanged(degree,forceUpdate);
        }
        if (term60Btn != null) {
            ((OrientationButton) term60Btn).onOrientationChanged(degree,forceUpdate);
        }
    }

    public void setListener(AnimationCallback animCallback) {
        listener = animCallback;
    }

    public void setEnabledState(boolean state) {
        if (parentView == null || parentItemBtn == null || parentArrow == null) {
            return;
        }
        ColorMatrixColorFilter colorFilterItem;
        if (state) {
            colorFilterItem = ColorFilterUtils.getEnabledColorFilter();
        } else {
            colorFilterItem = ColorFilterUtils.getDisabledColorFilter();
        }
        // Disabling an open row closes it first; enabling never reopens it.
        if (!state && isExpanded()) {
            toggleExpanded();
        }
        // Only the parent view is disabled and tinted; the term buttons are left as they are.
        parentView.setEnabled(state);
        parentItemBtn.setColorFilter(colorFilterItem);
        parentArrow.setColorFilter(colorFilterItem);
    }

    public void setVisibleWithAnimation(boolean visible, boolean withAnimation) {
        if (parentView == null || childView == null || parentArrow == null) {
            return;
        }
        // Showing always resets to closed with a left arrow, so the slide below runs toward
        // closed.
        if (visible) {
            expanded = false;
            parentArrow.setImageResource(DrawableIds.camera_intervalshot_arrow_left);
        }
        parentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // With visible false, expanded is left as it is, so an animated hide slides toward
        // whatever state the row is already in.
        if (withAnimation) {
            ViewAnimator.slideDecelerate(childItemView, expanded, animationListener);
        } else {
            // Without an animation there is no listener callback, so the inactive state is
            // reported here directly.
            childView.setVisibility(View.INVISIBLE);
            listener.onActiveChanged(false);
        }
    }

    public void updateParentButtonImage() {
        CameraLog.log("OscCameraApp", "setIntervalShotParentBtn");
        // A term outside the five values leaves drawableId at 0 for setImageResource.
        int drawableId = 0;

        selectedTerm = CameraPrefs.getIntervalShotTerm(controller.getAppContext());
        CameraLog.log("OscCameraApp", "mSelectedIndex : " + selectedTerm);
        if (selectedTerm == TERM_2) {
            drawableId = DrawableIds.setting_intervalshot_term_2;
        } else if (selectedTerm == TERM_5) {
            drawableId = DrawableIds.setting_intervalshot_term_5;
        } else if (selectedTerm == TERM_10) {
            drawableId = DrawableIds.setting_intervalshot_term_10;
        } else if (selectedTerm == TERM_30) {
            drawableId = DrawableIds.setting_intervalshot_term_30;
        } else if (selectedTerm == TERM_60) {
            drawableId = DrawableIds.setting_intervalshot_term_60;
        }
        parentItemBtn.setImageResource(drawableId);
        // Keeps the highlighted child in step with the parent image; for example, a stored 10
        // shows the 10 drawable and selects term10Btn.
        updateChildSelection();
    }

    @Override
    public void onStop() {
        if (cameraControls != null && intervalShotView != null) {
            cameraControls.removeView(intervalShotView);
        }
        // Once these fields are null, the guards in handleButtonClick, setEnabledState,
        // setVisibleWithAnimation and onOrientationChanged return early.
        term2Btn = null;
        term5Btn = null;
        term10Btn = null;
        term30Btn = null;
        term60Btn = null;
        parentArrow = null;
        parentItemBtn = null;
        childItemView = null;
        parentView = null;
        childView = null;
        intervalShotView = null;

        if (termButtons != null) {
            termButtons.clear();
            termButtons = null;
        }

        listener = null;

        if (animationListener != null) {
            animationListener = null;
        }
        super.onStop();
    }

    public void updateChildSelection() {
        CameraLog.log("OscCameraApp", "setPressedChildBtn");
        int selectedBtnId = 0;

        selectedTerm = CameraPrefs.getIntervalShotTerm(controller.getAppContext());
        CameraLog.log("OscCameraApp", "mSelectedIndex : " + selectedTerm);
        if (selectedTerm == TERM_2) {
            selectedBtnId = ViewIds.intervalshot_term_2_btn;
        } else if (selectedTerm == TERM_5) {
            selectedBtnId = ViewIds.intervalshot_term_5_btn;
        } else if (selectedTerm == TERM_10) {
            selectedBtnId = ViewIds.intervalshot_term_10_btn;
        } else if (selectedTerm == TERM_30) {
            selectedBtnId = ViewIds.intervalshot_term_30_btn;
        } else if (selectedTerm == TERM_60) {
            selectedBtnId = ViewIds.intervalshot_term_60_btn;
        }

        // Only a button whose id equals selectedBtnId ends up selected. The parent view is in the
        // list and is cleared like the others. An unmatched term leaves selectedBtnId at 0.
        for (int i = 0; i < termButtons.size(); i++) {
            int id = termButtons.get(i).getId();
            CameraLog.log("OscCameraApp", "id : " + id + ", selectedIndexId : " + selectedBtnId);
            termButtons.get(i).setSelected(selectedBtnId == id ? true : false);
        }
    }

    /**
     * Flips expanded and slides the row that way. The animation listener reports true at the start
     * of an opening slide and false at the end of a closing one.
     */
    public void toggleExpanded() {
        if (expanded) {
            expanded = false;
        } else {
            expanded = true;
            // The child is made visible only when opening; closing leaves it visible and relies on
            // the slide.
            childView.setVisibility(View.VISIBLE);
        }
        parentArrow.setImageResource(expanded ? DrawableIds.camera_intervalshot_arrow_right
                : DrawableIds.camera_intervalshot_arrow_left);
        ViewAnimator.slideDecelerate(childItemView, expanded, animationListener);
    }

    public boolean isExpanded() {
        return expanded;
    }

    // ---- the option menu as the module drives it

    public boolean isShowing() {
        // Both the inflated container and the parent button must be VISIBLE. A hide through
        // setVisibleWithAnimation(false, ...) sets the parent INVISIBLE, which fails this check.
        return intervalShotView != null && intervalShotView.getVisibility() == View.VISIBLE
                && parentView != null && parentView.getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        setEnabledState(enabled);
    }

    /**
     * setShown, setVisible and setOptionVisible all forward unchanged to setVisibleWithAnimation,
     * so showing through any of them closes the row.
     */
    public void setShown(boolean shown, boolean animation) {
        setVisibleWithAnimation(shown, animation);
    }

    public void setVisible(boolean visible, boolean animation) {
        setVisibleWithAnimation(visible, animation);
    }

    public void setOptionVisible(boolean visible, boolean animation) {
        setVisibleWithAnimation(visible, animation);
    }
}

