/*
 * Reports the recording preview mode as an Integer under "_recordingPreviewMode"; apply does
 * nothing.
 */
package com.lge.camera.params;

public class RecordingPreviewModeSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        int recordingPreviewMode = parameters.getRecordingPreviewMode();
        // A missing key reads as -1, so no bundle is built then.
        if (recordingPreviewMode < 0) {
            return null;
        }
        return new ParamBundle("_recordingPreviewMode", Integer.valueOf(recordingPreviewMode));
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
    }
}
