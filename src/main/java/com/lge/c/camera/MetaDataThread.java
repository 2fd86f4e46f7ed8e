/*
 * Runs the polling loop behind MetaDataController. The request JSON is built once through the
 * owner's execute when the thread starts. While the thread is not cancelled and the owner still
 * has a session and a target, that same JSON is posted to the target on the given network every
 * 1000 ms. If the built request is null the loop still runs but posts nothing. An interrupt is
 * logged and the loop re-checks its condition.
 */
package com.lge.c.camera;

import android.net.Network;

import com.lge.camera.log.DebugLog;

import org.json.JSONObject;

class MetaDataThread extends Thread {
    final MetaDataController owner;
    /**
     * Volatile because cancel is called from the controller's thread while run reads it here.
     */
    private volatile boolean isCancelled;
    private volatile Network network;

    public MetaDataThread(MetaDataController owner, Network network) {
        this.owner = owner;
        this.network = network;
    }

    public void cancel() {
        DebugLog.debug("MetaDataUpdateThread cancel");
        isCancelled = true;
    }

    @Override
    public void run() {
        JSONObject data = this.owner.execute("camera._manualMetaData", owner.sessionId);

        // Poll the metadata until cancelled or the session is cleared
        while (!isCancelled && owner.sessionId != null && owner.target != null) {
            try {
                if (owner.bridge != null && data != null) {
                    owner.bridge.post(owner.target, data, network);
                }
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                DebugLog.debug("InterruptedException : " + e);
            }
        }
    }
}
