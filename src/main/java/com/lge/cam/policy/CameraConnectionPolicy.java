/*
 * Declares the modules the camera connection uses (BLE central, Wi-Fi client and HTTP client) as a
 * fixed, read-only list that getModules returns on every call.
 */
package com.lge.cam.policy;

import com.lge.octopus.policy.ConnectionPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraConnectionPolicy implements ConnectionPolicy {
    public static final List<String> MODULE_LIST ;

    static {
        List<String> modules = new ArrayList<String>();
        modules.add("ble_central");
        modules.add("wifi_client");
        modules.add("http_client");

        MODULE_LIST = Collections.unmodifiableList(modules);
    }


    @Override
    public List<String> getModules() {
        return MODULE_LIST;    }
}
