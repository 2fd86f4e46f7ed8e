/*
 * Routes one network camera error code on the UI thread: codes 100, 400 and 600 call
 * checkOutCameraAppWithToast, 200 retries opening, 201 handles overheating, 202 reloads the
 * library, and 300 calls the picture-taken callback with null data.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class NetworkCameraErrorTask extends UiTask {

    final NetworkCameraErrorCallback callback;
    final int errorCode;
    final String state;

    NetworkCameraErrorTask(NetworkCameraErrorCallback callback, UiTaskHost host, int errorCode, String state) {
        super(host);
        this.callback = callback;
        this.errorCode = errorCode;
        this.state = state;
    }

    @Override
    public void execute() {
        if (this.errorCode == 100) {
            this.callback.module.checkOutCameraAppWithToast();
        } else if (this.errorCode == 200) {
            this.callback.retryCameraOpen();
        } else if (this.errorCode == 201) {
            this.callback.handlePreviewErrorByTemperature();
        } else if (this.errorCode == 300) {
            this.callback.module.onPictureTakenCallback(null, null);
        } else if (this.errorCode == 400) {
            this.callback.module.checkOutCameraAppWithToast();
        } else if (this.errorCode == 202) {
            this.callback.retryLoadLibrary();
        } else if (this.errorCode == 600) {
            this.callback.module.checkOutCameraAppWithToast();
        } else if (this.errorCode == 700) {
            // Code 700 stops network recording only when the reported state is idle; a null state,
            // as passed from onError, does nothing.
            if ("idle".equals(this.state)) {
                this.callback.module.stopRecordingFromNetworkCamera(true);
            }
        } else if (this.errorCode == 800 && this.callback.module.mTimerManager != null && this.callback.module.mTimerManager.isTimerRunning()) {
            this.callback.module.stopTimerShot();
        }
    }
}
