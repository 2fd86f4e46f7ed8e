/*
 * Runs the activity's deferred resume work once. When the module check passes and the texture
 * state is non-zero, it calls the current module's onResumeAfter, starts listening for call state
 * and marks the work done.
 */
package com.lge.camera.app;

import android.telephony.TelephonyManager;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class ResumeCheckRunnable extends UiTask {
    final CameraActivity activity;

    ResumeCheckRunnable(CameraActivity activity, UiTaskHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void execute() {
        if (this.activity.checkModuleValidate(1)) {
            // A zero texture state, or a run that has already finished, returns early, so posting
            // this task again does nothing.
            if (this.activity.textureState == 0 || this.activity.resumeAfterDone) {
                CameraLog.d("OscCameraApp", "CheckTextureViewRunnable " + this.activity.textureState + ", " + this.activity.resumeAfterDone);
                return;
            }
            CameraLog.d("OscCameraApp", "CheckTextureViewRunnable:onResumeAfter.");
            if (this.activity.currentModule != null) {
                this.activity.currentModule.onResumeAfter();
            }
            // 32 = PhoneStateListener.LISTEN_CALL_STATE
            ((TelephonyManager) this.activity.getSystemService("phone")).listen(this.activity.phoneStateListener, 32);
            this.activity.onResumeAfterDone();
            this.activity.resumeAfterDone = true;
        }
    }
}
