/*
 * Applies the device's stop result on the UI thread. On success it finishes the stop, points the
 * review thumbnail at the returned URI, hides the preview cover (4 is View.INVISIBLE) and restores
 * the scene mode button. On failure, an "idle" state triggers
 * stopRecordingFromNetworkCamera(true), and any other state goes to checkOutCameraAppWithToast.
 */
package com.lge.camera.app;

import android.net.Uri;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RecordingStopUiTask extends UiTask {
    final OscCameraModule2 module;
    final String state;
    final boolean stopSuccess;
    final String uriString;

    RecordingStopUiTask(OscCameraModule2 module, UiTaskHost host, boolean stopSuccess, String uriString, String state) {
        super(host);
        this.module = module;
        this.stopSuccess = stopSuccess;
        this.uriString = uriString;
        this.state = state;
    }

    @Override
    public void execute() {
        if (this.stopSuccess) {
            // State 1 and afterStopRecording run only when module check 96 fails.
            if (!this.module.checkModuleValidate(96)) {
                this.module.setCameraState(1);
                this.module.afterStopRecording();
            }
            if (!(this.uriString == null || this.module.mReviewThumbnailManager == null)) {
                // The thumbnail URI is set only when the string and the thumbnail manager exist
                // and parsing yields a non-null Uri.
                Uri uri = Uri.parse(this.uriString);
                if (uri != null) {
                    this.module.mReviewThumbnailManager.setThumbnailUri(uri);
                }
            }
            this.module.doAfterStopRecorderThread();
            this.module.mGet.setPreviewCoverVisibility(4);
            this.module.mSceneModeButtonManager.setButtonSelected(false);
            this.module.mSceneModeButtonManager.setButtonVisible(this.module.isSupportSceneMode());
        } else if ("idle".equals(this.state)) {
            this.module.stopRecordingFromNetworkCamera(true);
        } else {
            this.module.checkOutCameraAppWithToast();
        }
    }
}
