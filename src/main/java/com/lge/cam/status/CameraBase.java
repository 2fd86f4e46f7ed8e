/*
 * Base for classes that talk to the camera over HTTP: it builds the settings, state and command
 * URLs once at class load and takes the shared HTTP client from OctopusManager at construction, so
 * subclasses post through httpClient.
 */
package com.lge.cam.status;

import android.content.Context;

import com.lge.octopus.OctopusManager;
import com.lge.octopus.tentacles.http.HttpClient;

abstract class CameraBase {
    static final String SETTINGS_URL = com.lge.octopus.CameraHost.url("/settings/get");
    static final String STATE_URL = com.lge.octopus.CameraHost.url("/osc/state");
    static final String COMMANDS_URL = com.lge.octopus.CameraHost.url("/osc/commands/execute");
    protected final Context context;
    protected final HttpClient httpClient;

    public CameraBase(Context context) {
        this.context = context;
        this.httpClient= OctopusManager.get().getVolley();
    }
}
