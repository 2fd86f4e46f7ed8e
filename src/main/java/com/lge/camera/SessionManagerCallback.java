/*
 * Reacts to session lifecycle events from sessionManager by updating OscCamera's errorCode, flags
 * and HTTP clients. A successful start clears errorCode and triggers syncParameters, while a
 * failed start stops the commands and reports onOpenResult(false). A failed session check or a
 * release event sets errorCode 100, which blocks checkReady-gated commands. A session close drops
 * the HTTP clients even when no callback is set.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.SessionListener;

import org.json.JSONObject;

class SessionManagerCallback implements SessionListener {

    final OscCamera camera;

    SessionManagerCallback(OscCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onRefreshDue() {
        DebugLog.log("SessionManager updateSessionTime");
        // The refresh goes on sessionHttp, not commandHttp, so its reply reaches
        // SessionRefreshCallback.
        JSONObject json = this.camera.sessionManager.execute("camera.updateSession", null);
        if ((this.camera.sessionHttp != null) && (json != null)) {
            this.camera.sessionHttp.post(OscCamera.EXECUTE_URL, json, this.camera.network);
        }
    }

    @Override
    public void onSessionStarted(boolean success) {
        DebugLog.log("SessionManager onStartResult : " + success);
        // With callback null, as after abort, neither branch runs, so errorCode and the commands
        // stay as they were.
        if (this.camera.callback != null) {
            if (success == true) {
                // errorCode has to be cleared before syncParameters, whose checkReady would
                // otherwise stop it after an earlier 100, 400 or 600.
                this.camera.errorCode = 0;
                this.camera.syncParameters();
                this.camera.starting = false;
                this.camera.releasing = false;
            } else {
                this.camera.stopManagers();
                this.camera.callback.onOpenResult(success);
            }
        }
    }

    @Override
    public void release() {
        DebugLog.log("SessionManager onError");
        if (this.camera.callback != null) {
            this.camera.callback.onError(100);
            this.camera.errorCode = 100;
            this.camera.releasing = false;
        }
    }

    @Override
    public void onSessionClosed(boolean success) {
        DebugLog.log("SessionManager onReleaseResult : " + success);
        this.camera.starting = false;
        this.camera.releasing = false;
        this.camera.releaseHttpClients();
        if (this.camera.callback != null) {
            this.camera.callback.onCommandResult(success);
        }
    }

    @Override
    public void onSessionChecked(boolean success) {
        DebugLog.log("SessionManager onUpdateSession : " + success);
        if (this.camera.callback != null) {
            if (success == false) {
                this.camera.callback.onError(100);
                this.camera.errorCode = 100;
                this.camera.releasing = false;
            }
        }
    }
}
