/*
 * Holds the OSC info URL derived from a target URI and the listener to notify. validate() then
 * runs the request on a new thread through OscRequestTask, so setTargetUri and setListener come
 * before validate.
 */
package com.lge.vrplayer.util;

import android.net.Uri;

public class OscValidator {
    private static final String TAG = "OSCVALIDATOR";

    String oscInfoUrl = null;
    OscValidationCallback listener;

    /**
     * Clears only the listener; the URL stays, so a later validate needs a new listener before it
     * starts anything.
     */
    public void reset() {
        this.listener = null;
    }

    // Builds the "/osc/info" URL for http(s) targets; other schemes disable validation.
    public void setTargetUri(Uri targetUri){
        if(targetUri != null) {
            String scheme = targetUri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                this.oscInfoUrl = scheme + "://" + targetUri.getEncodedAuthority()+ "/osc/info";
            } else {
                this.oscInfoUrl = null;
            }
        } else {
            this.oscInfoUrl = null;
        }
    }

    public void setListener(OscValidationCallback callback) {
        this.listener = callback;
    }

    public void validate() {
        if (this.listener != null && oscInfoUrl != null) {
            new Thread(new OscRequestTask(this)).start();
        }
        // With no URL, no request starts and the listener is dropped without being called, so the
        // caller gets no result for a non-http target.
        if (oscInfoUrl == null) {
            listener = null;
        }
    }
}
