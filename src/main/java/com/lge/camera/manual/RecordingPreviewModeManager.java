/*
 * Shows one on-screen button that cycles the recording preview mode kept in CameraPrefs and sends
 * each new mode to the camera parameters. initialize inflates the layout, inserts it into the
 * camera controls, sets the label, then makes it visible, attaches the click listener and applies
 * the current rotation. onPause removes the listeners and onResume attaches the click listener
 * again. onDestroy drops both view references, and every method that touches them checks for null
 * first.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraPrefs;

public class RecordingPreviewModeManager extends BaseManualControl {
    /**
     * The inflated container and the click target. It is null before initialize and after
     * onDestroy.
     */
    private View mButtonLayout = null;
    /**
     * Child of mButtonLayout that shows the mode label and rotates with the device.
     */
    private RotateImageButton mButtonView = null;

    public RecordingPreviewModeManager(PreviewModuleView moduleInterface) {
        super(moduleInterface);
    }

    @Override
    public void initialize() {
        super.initialize();
        this.mButtonLayout = this.controller.inflateView(LayoutIds.recording_preview_mode);
        this.mButtonView = (RotateImageButton) this.mButtonLayout.findViewById(ViewIds.recording_preview_mode_button);
        ViewGroup cameraControl = (ViewGroup) this.controller.findViewById(ViewIds.camera_controls);
        if (cameraControl != null) {
            // Index 0 puts the button first among the container's children, so later siblings draw
            // over it. -2 is WRAP_CONTENT for both width and height.
            cameraControl.addView(this.mButtonLayout, 0, new RelativeLayout.LayoutParams(-2, -2));
        }
        setButtonText();
        initLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies visibility, the listener and rotation. The label is not refreshed here.
        initLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        // Needed after every pause, because onPause clears the click listener; setting it
        // again replaces the old one.
        regitsterListener();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mButtonLayout = null;
        this.mButtonView = null;
    }

    /**
     * Runs from initialize and on configuration change. It shows the button again even after
     * hide().
     */
    private void initLayout() {
        setupView();
        regitsterListener();
        onOrientationChanged(getOrientationDegree(), false);
    }

    private void setupView() {
        if (this.mButtonLayout != null) {
            this.mButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    private void regitsterListener() {
        if (this.mButtonLayout != null) {
            this.mButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    private void setButtonText() {
        if (this.mButtonView != null) {
            // A stored value other than 0, 1 or 2 leaves the previous label unchanged.
            int mode = CameraPrefs.getRecordingPreviewMode(getAppContext());
            if (mode == 0) {
                this.mButtonView.setText("Auto");
            } else if (mode == 1) {
                this.mButtonView.setText("On");
            } else if (mode == 2) {
                this.mButtonView.setText("Off");
            }
        }
    }

    // Cycles Auto -> On -> Off -> Auto and pushes the new mode to the camera parameters
    private void toggle() {
        int mode;
        int currentMode = CameraPrefs.getRecordingPreviewMode(getAppContext());
        if (currentMode == 0) {
            mode = 1;
        } else if (currentMode == 1) {
            mode = 2;
        } else if (currentMode == 2) {
            mode = 0;
        } else {
            // Any unexpected stored value restarts at Auto (0). For example, a stored 1 becomes 2,
            // the label shows "Off", and "2" is sent.
            mode = 0;
        }
        // The mode is saved before the label refresh because setButtonText reads it back from
        // prefs.
        CameraPrefs.setRecordingPreviewMode(getAppContext(), mode);
        setButtonText();
        // A new parameters object carries only this one key, with the mode as a string.
        CameraParameters parameters = new CameraParameters();
        this.controller.setParamUpdater(parameters, "recording-preview-mode", "" + mode);
        this.controller.setParameters(parameters);
    }

    private void unRegisterListener() {
        if (this.mButtonLayout != null) {
            this.mButtonLayout.setOnClickListener(null);
            this.mButtonLayout.setOnLongClickListener(null);
            this.mButtonLayout.setOnTouchListener(null);
        }
    }

    /**
     * Only hides the button and leaves the listener set. The next initLayout shows it again.
     */
    public void hide() {
        if (this.mButtonLayout != null) {
            this.mButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onOrientationChanged(int degree, boolean animation) {
        // Only the inner button rotates, not its container.
        if (this.mButtonView != null) {
            this.mButtonView.setDegree(degree, animation);
        }
    }
}
