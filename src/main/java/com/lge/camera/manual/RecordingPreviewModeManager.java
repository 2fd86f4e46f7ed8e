package com.lge.camera.manual;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateImageButton;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraPrefs;

/**
 * The button that chooses whether the camera keeps its preview while it records (Auto, On, Off),
 * kept in the preferences and sent to the camera. Shown where the feature is on.
 */
public class RecordingPreviewModeManager extends BaseManualControl {
    private static final String[] LABELS = {"Auto", "On", "Off"};

    private View buttonLayout = null;
    private RotateImageButton buttonView = null;

    public RecordingPreviewModeManager(PreviewModuleView moduleView) {
        super(moduleView);
    }

    @Override
    public void initialize() {
        buttonLayout = controller.inflateView(LayoutIds.recording_preview_mode);
        buttonView = (RotateImageButton) buttonLayout.findViewById(ViewIds.recording_preview_mode_button);
        ViewGroup controls = (ViewGroup) controller.findViewById(ViewIds.camera_controls);
        if (controls != null) {
            controls.addView(buttonLayout, 0, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        buttonLayout.setOnClickListener(v -> toggle());
        setButtonText();
    }

    private void setButtonText() {
        int mode = CameraPrefs.getRecordingPreviewMode(getAppContext());
        if (buttonView != null && mode >= 0 && mode < LABELS.length) {
            buttonView.setText(LABELS[mode]);
        }
    }

    /** Auto, On, Off, Auto ...; the new mode goes to the camera. */
    private void toggle() {
        int current = CameraPrefs.getRecordingPreviewMode(getAppContext());
        int mode = current >= 0 && current < 2 ? current + 1 : 0;
        CameraPrefs.setRecordingPreviewMode(getAppContext(), mode);
        setButtonText();
        CameraParameters parameters = new CameraParameters();
        controller.setParamUpdater(parameters, "recording-preview-mode", "" + mode);
        controller.setParameters(parameters);
    }

    @Override
    public void onOrientationChanged(int degree, boolean animation) {
        if (buttonView != null) {
            buttonView.setDegree(degree, animation);
        }
    }

    @Override
    public void onDestroy() {
        buttonLayout = null;
        buttonView = null;
    }
}
